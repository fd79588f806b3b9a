package app.filepicker2;

import bt.o_2;

/**
 * Wraps the callback that SendPanel passes in as onSend.
 */
public final class ForwardingSelectAction extends o_2 implements at.a_2 {
    public final at.a_2<ms.o_2> val$onSelect;

    public ForwardingSelectAction(at.a_2<ms.o_2> onSelect) {
        super(0);
        this.val$onSelect = onSelect;
    }

    @Override
    public final Object b() {
        val$onSelect.b();
        return ms.o_2.a;
    }
}
