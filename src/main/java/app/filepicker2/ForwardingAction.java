/*
 * Holds one callback, and b() runs that callback's b() and returns Unit. SendPanel remembers an
 * instance as the handler for clicks on the cancel text.
 */
package app.filepicker2;

import kotlin.Unit;
import bt.o_2;

public final class ForwardingAction extends o_2 implements at.a_2 {
    public final at.a_2<Unit> val$onClick;

    public ForwardingAction(at.a_2<Unit> onClick) {
        super(0);
        this.val$onClick = onClick;
    }

    @Override
    public final Object b() {
        // Calls onClick and returns Unit.INSTANCE.
        val$onClick.b();
        return Unit.INSTANCE;
    }
}
