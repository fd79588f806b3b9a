/*
 * Builds and drives the animators for one swipe button: a grow-then-pulse scale loop, a shrink
 * back to normal size, an offset animator and a finish set. The finish set slides the button,
 * rotates its icon when showReject is true, then runs the controller's finish action. Scale
 * animators write into the button view, while the offset, slide and rotation animators write into
 * the SwipeController through update listeners. animateTo switches between pulse and shrink.
 * Callers set the offset and slide values before each start.
 */
package app.belberix;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.linecorp.lorlevik.voip.call.incoming.IncomingCallActionButton;

import kotlin.jvm.internal.Intrinsics;

public final class CallButtonAnimator {

    public static final Companion Companion = new Companion();

    /**
     * Grows from 1.0 to 1.5 in 300 ms, then pulses between 1.5 and 1.75 in reversing 300 ms cycles
     * until it is ended.
     */
    public final AnimatorSet pulseAnimator;

    /**
     * Scales from 1.5 back to 1.0 over 300 ms.
     */
    public final ValueAnimator shrinkAnimator;

    /**
     * No values or duration are set here; the touch listener sets both before each start.
     */
    public final ValueAnimator offsetAnimator;

    /**
     * Duration is fixed at 450 ms; the from and to offsets are set by the touch listener before
     * the finish set starts.
     */
    public final ValueAnimator slideAnimator;

    /**
     * Ends by running the controller's finish action through AnimatorCompletionListener.
     */
    public final AnimatorSet finishAnimator;

    public CallButtonAnimator(SwipeController swipeController, boolean showReject) {
        Intrinsics.checkNotNullParameter(swipeController, "controller");
        Companion.getClass();
        IncomingCallActionButton button = swipeController.button;
        ViewScaleListener scaleListener = new ViewScaleListener(button);
        ValueAnimator grow = ValueAnimator.ofFloat(1.0F, 1.5F);
        grow.setDuration(300L);
        grow.addUpdateListener(scaleListener);
        ValueAnimator pulse = ValueAnimator.ofFloat(1.5F, 1.75F);
        pulse.setDuration(300L);
        // -1 is ValueAnimator.INFINITE, so this stage never finishes on its own and needs end() or
        // cancel().
        pulse.setRepeatCount(-1);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.addUpdateListener(scaleListener);
        AnimatorSet animatorSet1 = new AnimatorSet();
        // The pulse starts only after the grow has finished.
        animatorSet1.playSequentially(grow, pulse);
        pulseAnimator = animatorSet1;
        ValueAnimator shrink = ValueAnimator.ofFloat(1.5F, 1.0F);
        shrink.setDuration(300L);
        shrink.addUpdateListener(new ViewScaleListener(button));
        shrinkAnimator = shrink;
        ValueAnimator offsetAnimator = new ValueAnimator();
        offsetAnimator.addUpdateListener(new ControllerOffsetListener(swipeController));
        this.offsetAnimator = offsetAnimator;
        ValueAnimator slideAnimator = new ValueAnimator();
        slideAnimator.setDuration(450L);
        slideAnimator.addUpdateListener(new ControllerOffsetListener(swipeController));
        this.slideAnimator = slideAnimator;
        AnimatorSet finishAnimator = new AnimatorSet();
        AnimatorSet.Builder builder = finishAnimator.play(this.slideAnimator);
        if (showReject) {
            // with() below plays this 0 to 135 degree rotation alongside the 450 ms slide.
            ValueAnimator rotationAnimator = ValueAnimator.ofFloat(0.0f, 135.0f);
            rotationAnimator.setDuration(450L);
            rotationAnimator.addUpdateListener(new ControllerRotationListener(swipeController));
            builder.with(rotationAnimator);
        }
        finishAnimator.addListener(new AnimatorCompletionListener(swipeController));
        this.finishAnimator = finishAnimator;
    }

    /**
     * true ends a running shrink and starts the pulse; false ends a running pulse and starts the
     * shrink. Ending first keeps the two from writing the scale at once. A target that is already
     * running is left alone, not restarted.
     */
    public final void animateTo(boolean toPulse) {
        Animator toStop;
        if (toPulse) {
            toStop = shrinkAnimator;
        } else {
            toStop = pulseAnimator;
        }
        if (toStop.isRunning()) {
            toStop.end();
        }

        Animator toStart;
        if (toPulse) {
            toStart = pulseAnimator;
        } else {
            toStart = shrinkAnimator;
        }
        if (!toStart.isRunning()) {
            toStart.start();
        }
    }

    public static final class Companion {
    }

    /**
     * Passes each Float frame value to the controller's setOffset; values of any other type are
     * ignored.
     */
    public static final class ControllerOffsetListener implements ValueAnimator.AnimatorUpdateListener {
        public final SwipeController controller;

        public ControllerOffsetListener(SwipeController swipeController) {
            Intrinsics.checkNotNullParameter(swipeController, "controller");
            controller = swipeController;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            Intrinsics.checkNotNullParameter(animation, "animation");
            Object animatedValue = animation.getAnimatedValue();
            Float offset;
            if (animatedValue instanceof Float) {
                offset = (Float) animatedValue;
            } else {
                offset = null;
            }

            if (offset != null) {
                float value = offset;
                controller.setOffset(value);
            }
        }
    }

    /**
     * Stores each frame's angle in the controller's rotation state, then invalidates the button's
     * drawable so it redraws with that angle.
     */
    public static final class ControllerRotationListener implements ValueAnimator.AnimatorUpdateListener {
        public final SwipeController controller;

        public ControllerRotationListener(SwipeController swipeController) {
            Intrinsics.checkNotNullParameter(swipeController, "controller");
            controller = swipeController;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            Intrinsics.checkNotNullParameter(animation, "animation");

            Object animatedValue = animation.getAnimatedValue();
            Float rotation;
            if (animatedValue instanceof Float) {
                rotation = (Float) animatedValue;
            } else {
                rotation = null;
            }

            if (rotation != null) {
                float value = rotation;

                controller.rotationState.rotationDegrees = value;

                Drawable icon = controller.button.getDrawable();
                if (icon != null) {
                    icon.invalidateSelf();
                }
            }
        }
    }

    /**
     * Applies each Float frame value as both the X and Y scale of the view.
     */
    public static final class ViewScaleListener implements ValueAnimator.AnimatorUpdateListener {
        public final ImageView view;

        public ViewScaleListener(IncomingCallActionButton view) {
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            Intrinsics.checkNotNullParameter(animation, "animation");

            Object animatedValue = animation.getAnimatedValue();
            Float scale;
            if (animatedValue instanceof Float) {
                scale = (Float) animatedValue;
            } else {
                scale = null;
            }

            if (scale != null) {
                float value = scale;

                ImageView imageView = view;
                // Skips frames where both scales already match; otherwise it sets them and
                // invalidates the drawable so the icon redraws.
                if (value != imageView.getScaleX() || value != imageView.getScaleY()) {
                    imageView.setScaleX(value);
                    imageView.setScaleY(value);

                    Drawable icon = imageView.getDrawable();
                    if (icon != null) {
                        icon.invalidateSelf();
                    }
                }
            }
        }
    }
}
