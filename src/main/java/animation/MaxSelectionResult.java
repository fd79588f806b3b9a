package animation;

import fastscroll.AnimationController;
import fastscroll.VisibilityAnimator;

/**
 * The fast scroller's handle animator: the handle shows while the list scrolls or the handle is
 * dragged, and hides (after its delay) once both have stopped.
 */
public final class MaxSelectionResult implements AnimationController {
    public final VisibilityAnimator animator;
    public boolean dragging;
    public boolean scrolling;

    public MaxSelectionResult(VisibilityAnimator animator) {
        this.animator = animator;
    }

    public final void onScrollStarted() {
        this.scrolling = true;
        this.animator.show();
    }

    public final void onScrollStopped() {
        this.scrolling = false;
        if (!this.dragging) {
            this.animator.hideAnimator.start();
        }
    }

    public final void onDragStarted() {
        this.dragging = true;
        this.animator.show();
    }

    public final void onDragEnded() {
        this.dragging = false;
        if (!this.scrolling) {
            this.animator.hideAnimator.start();
        }
    }
}
