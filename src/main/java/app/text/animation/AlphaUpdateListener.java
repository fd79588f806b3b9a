/*
 * Copies each animated value of a ValueAnimator into a text view's alpha.
 */
package app.text.animation;

import android.animation.ValueAnimator;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedTextHolder holder;

    public AlphaUpdateListener(AnimatedTextHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animated value must be a Float, as ValueAnimator.ofFloat gives. A value of 0 is
        // transparent and 1 is opaque.
        float progress = (float)animator.getAnimatedValue();
        holder.textView.setAlpha(progress);
    }
}
