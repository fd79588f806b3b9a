/*
 * Passes the list given at construction to the emitter's a each time b() runs, then returns Unit.
 */
package app.media.picker;

import kotlin.Unit;
import java.util.List;

public final class ListDeliveryAction implements at.a_2 {
    public final hr.i_2 emitter;
    public final List items;

    public ListDeliveryAction(qr.b_2.a_2 emitter, List list) {
        this.emitter = emitter;
        this.items = list;
    }

    @Override
    public final Object b() {
        ((qr.b_2.a_2) emitter).a(items);
        return Unit.INSTANCE;
    }
}
