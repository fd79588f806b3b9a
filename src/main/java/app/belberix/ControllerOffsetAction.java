/*
 * Zero-argument callback that records the swipe button's current X as the controller's start
 * offset the first time it runs; later calls keep that first value.
 */
package app.belberix;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ControllerOffsetAction extends Lambda implements Function0 {

    public final SwipeController controller;

    public ControllerOffsetAction(SwipeController controller) {
        super(0);
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        SwipeController swipeController = controller;

        if (swipeController.startOffset == null) {
            swipeController.startOffset = swipeController.button.getX();
        }

        return Unit.INSTANCE;
    }
}
