/*
 * One-argument callback that converts each w_2 change with ao.t_2.Q(change, false), passes the
 * result to the selection manager's d, and then consumes the change.
 */
package app.selection;

import kotlin.Unit;
import n1.w_2;

public final class SelectionDragAction extends bt.o_2 implements at.l_2 {
    public final g0.f_2 $selectionManager;

    public SelectionDragAction(g0.f_2 selectionManager) {
        super(1);
        this.$selectionManager = selectionManager;
    }

    @Override
    public final Object c(Object input) {
        w_2 change = (w_2) input;
        this.$selectionManager.d(ao.t_2.Q(change, false));
        change.a();
        return Unit.INSTANCE;
    }
}
