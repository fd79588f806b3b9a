/*
 * Holds a text view together with the AnimatorSet run on it; the set stays null until it is
 * assigned.
 */
package app.text.animation;

import android.animation.AnimatorSet;
import android.widget.TextView;

public final class AnimatedTextHolder {
    public AnimatorSet animatorSet;
    public final TextView textView;

    public AnimatedTextHolder(TextView textView) {
        this.textView = textView;
    }
}
