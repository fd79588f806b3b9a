/*
 * Slides a text view in from a horizontal offset while fading it in, with both driven by one
 * animated fraction.
 */
package app.text.animation;

import android.animation.ValueAnimator;

public final class TranslateFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedTextHolder holder;
    public final float distance;

    public TranslateFadeListener(AnimatedTextHolder holder, float distance) {
        this.holder = holder;
        this.distance = distance;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float progress = (float)animator.getAnimatedValue();
        // With distance 100 and progress 0.25, the view sits at x offset 75 with alpha 0.25. At
        // progress 1 it rests at 0, fully opaque.
        holder.textView.setTranslationX(distance * (1.0f - progress));
        holder.textView.setAlpha(progress);
    }
}
