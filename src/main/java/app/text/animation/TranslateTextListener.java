/*
 * When an animation starts, sets a text view's horizontal offset and its text.
 */
package app.text.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TranslateTextListener extends AnimatorListenerAdapter {
    public final AnimatedTextHolder holder;
    public final float offset;
    public final String text;

    public TranslateTextListener(AnimatedTextHolder holder, float offset, String text) {
        super();
        this.holder = holder;
        this.offset = offset;
        this.text = text;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // These are applied at start, before the first update, so the new text first appears at
        // the offset.
        holder.textView.setTranslationX(offset);
        holder.textView.setText(text);
    }
}
