/*
 * Wraps a view with show and hide AnimatorSets inflated from animator resources, plus a pivot
 * given as fractions of the view's measured size. The hide set starts after the given delay and,
 * through HideAnimatorListener, makes the view INVISIBLE when it finishes without being cancelled.
 * show() cancels any pending hide first, so that listener skips hiding. It then makes the view
 * visible and replays the show set.
 */
package fastscroll;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.view.View;

public final class VisibilityAnimator {
    public final AnimatorSet hideAnimator;
    public final float pivotXRatio;
    public final float pivotYRatio;
    public final AnimatorSet showAnimator;
    public final View view;

    public VisibilityAnimator(View view, int showAnimResId, int hideAnimResId, float pivotXRatio, float pivotYRatio, int hideDelayMsec) {
        this.view = view;
        this.pivotXRatio = pivotXRatio;
        this.pivotYRatio = pivotYRatio;
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), hideAnimResId);
        this.hideAnimator = animatorSet;
        animatorSet.setStartDelay(hideDelayMsec);
        animatorSet.setTarget(view);
        AnimatorSet animatorSet2 = (AnimatorSet) AnimatorInflater.loadAnimator(view.getContext(), showAnimResId);
        this.showAnimator = animatorSet2;
        animatorSet2.setTarget(view);
        animatorSet.addListener(new HideAnimatorListener(view));
        updatePivot();
    }

    public final void show() {
        this.hideAnimator.cancel();
        this.view.setVisibility(View.VISIBLE);
        updatePivot();
        this.showAnimator.start();
    }

    public final void updatePivot() {
        // The pivot is the ratio times the measured size; for example, 0.5 on a 40px-wide view
        // gives 20. The measured size is 0 before the first measure pass, so show() recomputes the
        // pivot.
        this.view.setPivotX(this.pivotXRatio * this.view.getMeasuredWidth());
        this.view.setPivotY(this.pivotYRatio * this.view.getMeasuredHeight());
    }

    public abstract static class AnimatorBase<T extends VisibilityAnimator> {
        public AnimatorBase(View view) {
        }
    }

    public static final class DefaultAnimator extends AnimatorBase<VisibilityAnimator> {
        protected DefaultAnimator() {
            super(null);
        }
    }
}
