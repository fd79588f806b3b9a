/*
 * One-argument callback that passes each w_2 event's c field and the stored selection mode to the
 * observer, and consumes the event through a() only when the observer returns true. It always
 * returns Unit, so the caller learns nothing from the result.
 */
package app.selection;

import kotlin.Unit;
import n1.w_2;

public final class MouseSelectionHandler extends bt.o_2 implements at.l_2 {
    public final b_2 $mouseSelectionObserver;
    public final Factories $selectionMode;

    public MouseSelectionHandler(b_2 mouseSelectionObserver, Factories selectionMode) {
        super(1);
        this.$mouseSelectionObserver = mouseSelectionObserver;
        this.$selectionMode = selectionMode;
    }

    @Override
    public final Object c(Object input) {
        w_2 event = (w_2) input;
        if (this.$mouseSelectionObserver.c(event.c, this.$selectionMode)) {
            event.a();
        }
        return Unit.INSTANCE;
    }
}
