package app.belberix;

import gesture.SingleTapAction;

import kotlin.Unit;

/**
 * Function reference to SwipeTouchListener.performClick; receiver is the bound listener. The
 * reference's owner, name and signature are not kept.
 */
public final class PerformClickAction implements SingleTapAction {
    public final Object receiver;

    public PerformClickAction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
    }

    @Override
    public final Unit b() {
        ((SwipeTouchListener) receiver).performClick();
        return Unit.INSTANCE;
    }
}
