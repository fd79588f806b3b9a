package app.filepicker2;

import bt.o_2;

/**
 * Wraps onClick so a stored instance can stand in for it.
 */
public final class ForwardingAction extends o_2 implements at.a_2 {
    public final at.a_2<ms.o_2> val$onClick;

    public ForwardingAction(at.a_2<ms.o_2> onClick) {
        super(0);
        this.val$onClick = onClick;
    }

    @Override
    public final Object b() {
        // Calls onClick and returns ms.o_2.a.
        val$onClick.b();
        return ms.o_2.a;
    }
}
