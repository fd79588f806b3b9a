/*
 * Runs the wrapped onSend callback's b() and returns Unit. SendPanel remembers an instance as the
 * handler for the select text, used for modes other than SEND.
 */
package app.filepicker2;

import kotlin.Unit;
import bt.o_2;

public final class ForwardingSelectAction extends o_2 implements at.a_2 {
    public final at.a_2<Unit> val$onSelect;

    public ForwardingSelectAction(at.a_2<Unit> onSelect) {
        super(0);
        this.val$onSelect = onSelect;
    }

    @Override
    public final Object b() {
        val$onSelect.b();
        return Unit.INSTANCE;
    }
}
