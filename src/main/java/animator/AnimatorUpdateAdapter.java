package animator;

import android.animation.ValueAnimator;

import app.function.Supplier;

import kotlin.jvm.internal.Ref;

/**
 * Update listener of the crop screen's flip animation (MediaCropView): kind 1 runs the callback
 * once, when the animation passes its midpoint (the squeezed view at scaleX 0), and marks it done
 * in the shared flag so later frames do not run it again.
 */
public final class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final Ref.BooleanRef done;
    public final int kind;
    public final Supplier<?> callback;

    public AnimatorUpdateAdapter(Ref.BooleanRef done, int kind, Supplier<?> callback) {
        this.done = done;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 1 && !done.element && animation.getAnimatedFraction() >= 0.5f) {
            done.element = true;
            callback.invoke();
        }
    }
}
