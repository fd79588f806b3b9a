package app.media.graphics;

import fastscroll.AnimationController;
import fastscroll.VisibilityAnimator;

/** The fast scroller's bubble animator: the bubble shows only while the handle is dragged. */
public final class BubbleAnimator implements AnimationController {
    public final VisibilityAnimator animator;

    public BubbleAnimator(VisibilityAnimator animator) {
        this.animator = animator;
    }

    public final void onDragStarted() {
        this.animator.show();
    }

    public final void onDragEnded() {
        hide();
    }

    public final void hide() {
        this.animator.hideAnimator.start();
    }
}
