/*
 * Owns the animators behind one call button and the listeners that feed their values back to the
 * CallButtonController. Drag-offset animators move the button through updateDragOffset. The
 * optional rotate animator turns the drawn icon through the controller's IncomingCallDrawer, and
 * the scale animators pulse or shrink the button view itself. startDragAnimation plays the offset
 * animator, with rotation if requested, and the controller's action fires when that set ends.
 * startRotateAnimation instead runs a separate offset animator back to zero and triggers nothing.
 * switchPulse toggles between the endless pulse and the one-shot shrink.
 */
package com.linecorp.lorlevik.voip.call.incoming;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonAnimator {
    public static final AnimatorFactory factory = new AnimatorFactory(null);
    private final AnimatorSet pulseAnimator;
    /**
     * Despite its name, holds the plain drag-offset animator from createDragValueAnimator; it has
     * no rotation and no end listener.
     */
    private final ValueAnimator rotateAnimator;
    /**
     * Offset animator with a fixed 450 ms duration; it is played only as part of dragSetAnimator.
     */
    private final ValueAnimator dragAnimator;
    private final AnimatorSet dragSetAnimator;
    private final ValueAnimator shrinkAnimator;

    public static final class AnimatorFactory {
        private AnimatorFactory() {
        }

        /**
         * No values or duration are set here; startRotateAnimation sets both before each start.
         */
        private final ValueAnimator createDragValueAnimator(CallButtonController callButtonController) {
            ValueAnimator valueAnimator = new ValueAnimator();
            valueAnimator.addUpdateListener(new DragUpdateListener(callButtonController));
            return valueAnimator;
        }

        /**
         * Plays the given animator, alongside a fresh 0 to 135 degree rotation when withRotation
         * is set; the end listener calls the controller's triggerAction once the whole set
         * finishes.
         */
        private final AnimatorSet createDragSetAnimator(CallButtonController callButtonController, Animator animator, boolean withRotation) {
            AnimatorSet animatorSet = new AnimatorSet();
            AnimatorSet.Builder builderPlay = animatorSet.play(animator);
            if (withRotation) {
                builderPlay.with(ButtonAnimator.factory.createRotateAnimator(callButtonController));
            }
            animatorSet.addListener(new AnimatorEndListener(animator, withRotation, callButtonController));
            return animatorSet;
        }

        private final ValueAnimator createReturnAnimator(CallButtonController callButtonController) {
            ValueAnimator valueAnimator = new ValueAnimator();
            valueAnimator.setDuration(450L);
            valueAnimator.addUpdateListener(new DragUpdateListener(callButtonController));
            return valueAnimator;
        }

        private final ValueAnimator createRotateAnimator(CallButtonController callButtonController) {
            ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 135.0f);
            // Uses the same 450 ms as the return animator, so the icon reaches 135 degrees just as
            // the button reaches its end offset.
            valueAnimatorOfFloat.setDuration(450L);
            valueAnimatorOfFloat.addUpdateListener(new RotateUpdateListener(callButtonController));
            Intrinsics.checkNotNullExpressionValue(valueAnimatorOfFloat, "ValueAnimator.ofFloat(0f…ener(view))\n            }");
            return valueAnimatorOfFloat;
        }

        /**
         * Scales 1.0 to 1.5 over 300 ms, then loops 1.5 to 1.75 and back forever (repeat count -1
         * is infinite, mode 2 reverses). The set therefore never ends on its own, and switchPulse
         * has to end it.
         */
        private final AnimatorSet createPulseAnimator(ImageView imageView) {
            ScaleUpdateListener scaleUpdateListener = new ScaleUpdateListener(imageView);
            ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(1.0f, 1.5f);
            valueAnimatorOfFloat.setDuration(300L);
            valueAnimatorOfFloat.addUpdateListener(scaleUpdateListener);
            ValueAnimator valueAnimatorOfFloat2 = ValueAnimator.ofFloat(1.5f, 1.75f);
            valueAnimatorOfFloat2.setDuration(300L);
            valueAnimatorOfFloat2.setRepeatCount(-1);
            valueAnimatorOfFloat2.setRepeatMode(2);
            valueAnimatorOfFloat2.addUpdateListener(scaleUpdateListener);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(valueAnimatorOfFloat, valueAnimatorOfFloat2);
            return animatorSet;
        }

        private final ValueAnimator createShrinkAnimator(ImageView imageView) {
            // Starts at 1.5, the scale the pulse reaches after its first step, and brings the view
            // back to 1.0.
            ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(1.5f, 1.0f);
            valueAnimatorOfFloat.setDuration(300L);
            valueAnimatorOfFloat.addUpdateListener(new ScaleUpdateListener(imageView));
            Intrinsics.checkNotNullExpressionValue(valueAnimatorOfFloat, "ValueAnimator.ofFloat(EX…ener(view))\n            }");
            return valueAnimatorOfFloat;
        }

        public AnimatorFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public ButtonAnimator(CallButtonController callButtonController, boolean withRotation) {
        Intrinsics.checkNotNullParameter(callButtonController, "controller");
        AnimatorFactory animatorFactory = factory;
        this.pulseAnimator = animatorFactory.createPulseAnimator(callButtonController.getCallActionButton());
        this.shrinkAnimator = animatorFactory.createShrinkAnimator(callButtonController.getCallActionButton());
        this.rotateAnimator = animatorFactory.createDragValueAnimator(callButtonController);
        this.dragAnimator = animatorFactory.createReturnAnimator(callButtonController);
        this.dragSetAnimator = animatorFactory.createDragSetAnimator(callButtonController, this.dragAnimator, withRotation);
    }

    public final boolean isAnimating() {
        // True while either offset animation runs; the pulse and shrink animators are not counted.
        return this.rotateAnimator.isRunning() || this.dragSetAnimator.isRunning();
    }

    /**
     * Runs the button back from offset f to 0, with a duration proportional to f: f = 40 and f2 =
     * 160 give 450 * 40 / 160 = 112 ms, so an offset equal to f2 takes the full 450 ms.
     */
    public final void startRotateAnimation(float f, float f2) {
        ValueAnimator valueAnimator = this.rotateAnimator;
        valueAnimator.setFloatValues(f, 0.0f);
        valueAnimator.setDuration((long) ((450L * f) / f2));
        valueAnimator.start();
    }

    /**
     * Moves from offset f to f2 over 450 ms; the controller's action fires when the set ends.
     */
    public final void startDragAnimation(float f, float f2) {
        this.dragAnimator.setFloatValues(f, f2);
        this.dragSetAnimator.start();
    }

    /**
     * With z true the shrink is ended and the pulse started; with z false it is the reverse. The
     * isRunning checks leave an already running animator alone, so repeated calls with the same z
     * do not restart it.
     */
    public final void switchPulse(boolean z) {
        Animator animator = z ? this.shrinkAnimator : this.pulseAnimator;
        if (animator.isRunning()) {
            animator.end();
        }
        Animator animator2 = z ? this.pulseAnimator : this.shrinkAnimator;
        if (!animator2.isRunning()) {
            animator2.start();
        }
    }

    private static final class DragUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final CallButtonController controller;

        public DragUpdateListener(CallButtonController callButtonController) {
            Intrinsics.checkNotNullParameter(callButtonController, "controller");
            this.controller = callButtonController;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            Intrinsics.checkNotNullParameter(valueAnimator, "animation");
            Object animatedValue = valueAnimator.getAnimatedValue();
            // Non-Float values are skipped rather than cast, so that frame makes no update; the
            // other two listeners follow the same rule.
            Float f = animatedValue instanceof Float ? (Float) animatedValue : null;
            if (f != null) {
                this.controller.updateDragOffset(f.floatValue());
            }
        }
    }

    private static final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final ImageView view;

        public ScaleUpdateListener(ImageView imageView) {
            Intrinsics.checkNotNullParameter(imageView, "view");
            this.view = imageView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            Intrinsics.checkNotNullParameter(valueAnimator, "animation");
            Object animatedValue = valueAnimator.getAnimatedValue();
            Float f = animatedValue instanceof Float ? (Float) animatedValue : null;
            if (f != null) {
                float value = f.floatValue();
                // Writes only when the scale changed, then invalidates the drawable so the view
                // redraws at the new size.
                if (value != this.view.getScaleX() || value != this.view.getScaleY()) {
                    this.view.setScaleX(value);
                    this.view.setScaleY(value);
                    Drawable drawable = this.view.getDrawable();
                    if (drawable != null) {
                        drawable.invalidateSelf();
                    }
                }
            }
        }
    }

    private static final class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final CallButtonController controller;

        public RotateUpdateListener(CallButtonController callButtonController) {
            Intrinsics.checkNotNullParameter(callButtonController, "controller");
            this.controller = callButtonController;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            Intrinsics.checkNotNullParameter(valueAnimator, "animation");
            Object animatedValue = valueAnimator.getAnimatedValue();
            Float f = animatedValue instanceof Float ? (Float) animatedValue : null;
            if (f != null) {
                float value = f.floatValue();
                // The drawer only stores the angle; invalidating the drawable is what makes the
                // button redraw with it.
                this.controller.getDrawer().setRotation(value);
                Drawable drawable = this.controller.getCallActionButton().getDrawable();
                if (drawable != null) {
                    drawable.invalidateSelf();
                }
            }
        }
    }
}
