package app.filepicker2;

import bt.o_2;

/**
 * Wraps onSend so a stored instance can stand in for it.
 */
public final class ForwardingSendAction extends o_2 implements at.a_2 {
    public final at.a_2<ms.o_2> val$onSend;

    public ForwardingSendAction(at.a_2<ms.o_2> onSend) {
        super(0);
        this.val$onSend = onSend;
    }

    @Override
    public final Object b() {
        val$onSend.b();
        return ms.o_2.a;
    }
}
