/*
 * Hides a holder's text view by setting its alpha to 0 when an animation ends or is cancelled, so
 * both outcomes leave the text invisible.
 */
package app.text.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AlphaResetListener extends AnimatorListenerAdapter {
    public final AnimatedTextHolder holder;

    public AlphaResetListener(AnimatedTextHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        holder.textView.setAlpha(0.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        holder.textView.setAlpha(0.0f);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // At start, nothing is added beyond the adapter's default behavior.
        super.onAnimationStart(animator);
    }
}
