/*
 * Runs the wrapped onSend callback's b() and returns Unit. SendPanel remembers an instance as the
 * handler for the send icon, used when mode is SEND.
 */
package app.filepicker2;

import kotlin.Unit;
import bt.o_2;

public final class ForwardingSendAction extends o_2 implements at.a_2 {
    public final at.a_2<Unit> val$onSend;

    public ForwardingSendAction(at.a_2<Unit> onSend) {
        super(0);
        this.val$onSend = onSend;
    }

    @Override
    public final Object b() {
        val$onSend.b();
        return Unit.INSTANCE;
    }
}
