/*
 * Lazily builds and caches the handle and bubble animators, each wrapping a VisibilityAnimator
 * over one view. Both getters cast this to FastScrollerViews, so the provider must be that
 * subclass. The views must also be set before the first call, because each animator is built only
 * once. The handle pivots at its centre and hides after a 2000 ms delay; the bubble pivots at its
 * bottom-right corner and hides with no delay.
 */
package fastscroll;

import android.view.View;

import com.linecorp.line.media.picker.mode.fastscroller.FastScroller;
import com.linecorp.lorlevik.R;

import animation.MaxSelectionResult;
import app.media.graphics.BubbleAnimator;

public abstract class ViewProvider {
    public FastScroller scroller;
    public MaxSelectionResult handleAnimator;
    public BubbleAnimator bubbleAnimator;

    public final AnimationController getBubbleAnimator() {
        if (this.bubbleAnimator == null) {
            FastScrollerViews viewProvider = (FastScrollerViews) this;
            View view = viewProvider.bubbleView;
            this.bubbleAnimator = new BubbleAnimator(new VisibilityAnimator(view, R.animator.fastscroll_bubble_show, R.animator.fastscroll_bubble_hide, 1.0f, 1.0f, 0));
        }
        return this.bubbleAnimator;
    }

    public final AnimationController getHandleAnimator() {
        if (this.handleAnimator == null) {
            FastScrollerViews viewProvider = (FastScrollerViews) this;
            View view = viewProvider.handleView;
            this.handleAnimator = new MaxSelectionResult(new VisibilityAnimator(view, R.animator.fastscroll_handle_show, R.animator.fastscroll_handle_hide, 0.5f, 0.5f, 2000));
        }
        return this.handleAnimator;
    }
}
