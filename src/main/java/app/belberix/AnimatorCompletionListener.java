/*
 * Runs a swipe controller's finish action when an animation ends, then marks the controller
 * finished, so later end events do nothing.
 */
package app.belberix;

import android.animation.Animator;

public final class AnimatorCompletionListener implements Animator.AnimatorListener {

    public final SwipeController controller;

    public AnimatorCompletionListener(SwipeController controller) {
        this.controller = controller;
    }

    /**
     * Start, cancel and repeat are no-ops; on the platform a cancelled animator still gets
     * onAnimationEnd, so cancelling also finishes.
     */
    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        SwipeController swipeController = controller;

        if (!swipeController.finished) {
            swipeController.finishAction.invoke();
            // The flag is set only after the action returns, so if the action throws, the flag
            // stays false.
            swipeController.finished = true;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
