/*
 * Drives the animations of a swipe-to-answer call button: a scale pulse on the button image while
 * it is held, a scale release back to normal, a drag collapse back to 0, and a finishing expand
 * that can run together with a 135-degree rotation. The constructor builds every animator once
 * through the shared AnimatorFactory and keeps them for reuse. The start methods only retarget
 * values and durations before starting. Drag values go to the SwipeActionButton's updateDrag,
 * scale values go straight to the button image, and rotation goes to its RotatingImageDrawer. When
 * the finishing set ends, the controller's fireSelectedAction is called.
 */
package com.linecorp.lorlevik.voip.call.incoming;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CallButtonAnimator {

  /**
   * Grows the image from scale 1.0 to 1.5 in 300 ms, then loops between 1.5 and 1.75 with no end,
   * each leg 300 ms and reversing direction; it only stops when setPulsing(false) ends it.
   */
  private final AnimatorSet pulseSet;
  /**
   * Shrinks the image from 1.5 to 1.0 in 300 ms; it starts from 1.5 whatever the current scale is.
   */
  private final ValueAnimator releaseAnimator;
  /**
   * Reused for every collapse; startCollapse sets its values and duration each time.
   */
  private final ValueAnimator collapseAnimator;
  /**
   * Fixed at 450 ms; only its values change per call, and in the shown code it is started only as
   * part of finishSet, not on its own.
   */
  private final ValueAnimator expandAnimator;
  /**
   * Plays the expand animator, plus the rotation when rotate was true, and calls
   * fireSelectedAction once the set ends.
   */
  private final AnimatorSet finishSet;
  /**
   * A single stateless factory that serves every instance.
   */
  public static final CallButtonAnimator.AnimatorFactory Companion;

  static {
    CallButtonAnimator.AnimatorFactory companion = new CallButtonAnimator.AnimatorFactory(null);
    Companion = companion;
  }

  public CallButtonAnimator(final SwipeActionButton controller, boolean rotate) {
    super();
    Intrinsics.checkNotNullParameter(controller, "controller");
    final CallButtonAnimator.AnimatorFactory companion = Companion;
    // Pulse and release both scale the same ImageView, so setPulsing stops one before starting the
    // other to keep them from fighting over the scale.
    AnimatorSet animatorSet = companion.buildPulseSet(controller.getCallActionButton());
    this.pulseSet = animatorSet;
    ValueAnimator releaseAnimator2 = companion.buildReleaseAnimator(controller.getCallActionButton());
    this.releaseAnimator = releaseAnimator2;
    ValueAnimator collapseAnimator2 = companion.buildCollapseAnimator(controller);
    this.collapseAnimator = collapseAnimator2;
    ValueAnimator expandAnimator2 = companion.buildExpandAnimator(controller);
    this.expandAnimator = expandAnimator2;
    // The finishing set is built around this same expand animator, so retargeting expandAnimator
    // in startExpand changes what finishSet plays.
    AnimatorSet finishSet2 = companion.buildFinishSet(controller, expandAnimator2, rotate);
    this.finishSet = finishSet2;
  }

  /**
   * Counts only drag-driven motion: true while a collapse or the finishing set runs; the pulse and
   * release scale animations are ignored.
   */
  public final boolean isAnimating() {
    boolean b;
    if (!this.collapseAnimator.isRunning()) {
      if (this.finishSet.isRunning()) {
        b = true;
      } else {
        b = false;
      }
    } else {
      b = true;
    }
    return b;
  }

  public final void startCollapse(float from, final float collapseDistance) {
    ValueAnimator collapseAnimator = this.collapseAnimator;
    collapseAnimator.setFloatValues(from, 0.0f);
    // Scales the 450 ms full-length duration by how far the button is from rest, so speed stays
    // constant; for example, from 90 with collapseDistance 180 gives 450 * 90 / 180 = 225 ms.
    // collapseDistance must be non-zero for a finite result.
    collapseAnimator.setDuration((long) (450L * from / collapseDistance));
    collapseAnimator.start();
  }

  public final void startExpand(float from, final float target) {
    ValueAnimator expandAnimator = this.expandAnimator;
    // Only the values are set here; starting finishSet runs this animator, and the rotation if
    // present, for 450 ms.
    expandAnimator.setFloatValues(from, target);
    this.finishSet.start();
  }

  /**
   * Ending the opposite animator first makes it jump to its final scale. The wanted one then
   * starts only if it isn't already running, so repeated calls with the same flag don't restart
   * it.
   */
  public final void setPulsing(boolean itsTimeToPulse) {
    Animator stop;
    if (itsTimeToPulse) {
      stop = this.releaseAnimator;
    } else {
      stop = this.pulseSet;
    }
    if (stop.isRunning()) {
      stop.end();
    }
    Animator start;
    if (itsTimeToPulse) {
      start = this.pulseSet;
    } else {
      start = this.releaseAnimator;
    }
    if (!start.isRunning()) {
      start.start();
    }
  }

  public static final class AnimatorFactory {
    private AnimatorFactory() {
    }

    public AnimatorFactory(final DefaultConstructorMarker constructorMarker) {
      this();
    }

    /**
     * No duration is set here because startCollapse sets it on every run from the remaining
     * distance.
     */
    private final ValueAnimator buildCollapseAnimator(SwipeActionButton controller) {
      ValueAnimator animator = new ValueAnimator();
      animator.addUpdateListener(new CallButtonAnimator.ControllerValueListener(controller));
      return animator;
    }

    /**
     * Animators added with Builder.with start together, so the rotation and the 450 ms expand
     * finish at the same time. fireSelectedAction runs from onAnimationEnd, after the whole set is
     * done.
     */
    private final AnimatorSet buildFinishSet(final SwipeActionButton controller, Animator animator, boolean rotate) {
      AnimatorSet set = new AnimatorSet();
      AnimatorSet.Builder builder = set.play(animator);
      if (rotate) {
        builder.with(CallButtonAnimator.Companion.buildRotationAnimator(controller));
      }

      set.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(Animator animator) {
          Intrinsics.checkNotNullParameter(animator, "animator");
        }

        @Override
        public void onAnimationEnd(Animator animator) {
          Intrinsics.checkNotNullParameter(animator, "animator");
          controller.fireSelectedAction();
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
          Intrinsics.checkNotNullParameter(animator, "animator");
        }

        @Override
        public void onAnimationStart(Animator animator) {
          Intrinsics.checkNotNullParameter(animator, "animator");
        }
      });
      return set;
    }

    private final ValueAnimator buildExpandAnimator(SwipeActionButton controller) {
      ValueAnimator animator = new ValueAnimator();
      animator.setDuration(450L);
      animator.addUpdateListener(new CallButtonAnimator.ControllerValueListener(controller));
      return animator;
    }

    /**
     * Rotates from 0 to 135 degrees in 450 ms, matching the expand duration so both end together.
     */
    private final ValueAnimator buildRotationAnimator(SwipeActionButton controller) {
      ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 135.0F);
      animator.setDuration(450L);
      animator.addUpdateListener(new CallButtonAnimator.RotateAnimatorListener(controller));
      Intrinsics.checkNotNullExpressionValue(animator, "ofFloat(0f, ROTATION_DEGREE).apply {\n                duration = POST_CLICK_ANIMATION_DURATION_MILLIS\n                addUpdateListener(RotateAnimatorListener(view))\n            }");
      return animator;
    }

    /**
     * One listener instance serves both stages since it holds only the view. Repeat count -1 is
     * ValueAnimator.INFINITE and repeat mode 2 is REVERSE, giving 1.5 to 1.75 and back with no
     * end.
     */
    private final AnimatorSet buildPulseSet(ImageView view) {
      CallButtonAnimator.ScaleUpdateListener listener = new CallButtonAnimator.ScaleUpdateListener(view);
      ValueAnimator expand = ValueAnimator.ofFloat(1.0F, 1.5F);
      expand.setDuration(300L);
      expand.addUpdateListener(listener);
      ValueAnimator pulse = ValueAnimator.ofFloat(1.5F, 1.75F);
      pulse.setDuration(300L);
      pulse.setRepeatCount(-1);
      pulse.setRepeatMode(2);
      pulse.addUpdateListener(listener);
      AnimatorSet set = new AnimatorSet();
      // playSequentially makes the loop begin only after the 300 ms grow to 1.5, so the loop
      // starts where the grow ended.
      set.playSequentially(expand, pulse);
      return set;
    }

    private final ValueAnimator buildReleaseAnimator(ImageView view) {
      ValueAnimator animator = ValueAnimator.ofFloat(1.5F, 1.0F);
      animator.setDuration(300L);
      animator.addUpdateListener(new CallButtonAnimator.ScaleUpdateListener(view));
      Intrinsics.checkNotNullExpressionValue(animator, "ofFloat(EXPAND_SCALE, DEFAULT_SCALE).apply {\n                duration = TAP_ANIMATION_DURATION_MILLIS\n                addUpdateListener(ScaleAnimatorListener(view))\n            }");
      return animator;
    }
  }

  /**
   * Feeds collapse and expand values to controller.updateDrag; an animated value that is not a
   * Float is skipped.
   */
  private static final class ControllerValueListener implements ValueAnimator.AnimatorUpdateListener {
    private final SwipeActionButton controller;

    public ControllerValueListener(SwipeActionButton controller) {
      super();
      Intrinsics.checkNotNullParameter(controller, "controller");
      this.controller = controller;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      Object animatedValue = animation.getAnimatedValue();
      Float it;
      if (animatedValue instanceof Float) {
        it = (Float) animatedValue;
      } else {
        it = null;
      }

      if (it == null) {
        return;
      }
      float value = it;
      this.controller.updateDrag(value);
    }
  }

  private static final class RotateAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final SwipeActionButton controller;

    public RotateAnimatorListener(SwipeActionButton controller) {
      super();
      Intrinsics.checkNotNullParameter(controller, "controller");
      this.controller = controller;
    }

    /**
     * Stores the angle in the controller's RotatingImageDrawer, then invalidates the button
     * drawable so the next draw uses the new angle.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      Object animatedValue = animation.getAnimatedValue();
      Float it;
      if (animatedValue instanceof Float) {
        it = (Float) animatedValue;
      } else {
        it = null;
      }

      if (it == null) {
        return;
      }
      float value = it;
      this.controller.getRotatingImageDrawer().setRotation(value);
      Drawable drawable = this.controller.getCallActionButton().getDrawable();
      if (drawable != null) {
        drawable.invalidateSelf();
      }
    }
  }

  private static final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ImageView view;

    public ScaleUpdateListener(ImageView view) {
      super();
      Intrinsics.checkNotNullParameter(view, "view");
      this.view = view;
    }

    /**
     * Applies one value to both axes so the image scales uniformly.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      Object animatedValue = animation.getAnimatedValue();
      Float it;
      if (animatedValue instanceof Float) {
        it = (Float) animatedValue;
      } else {
        it = null;
      }

      if (it == null) {
        return;
      }
      float value = it;
      // Nothing to do when the view already has this scale
      if (value == this.view.getScaleX() && value == this.view.getScaleY()) {
        return;
      }
      this.view.setScaleX(value);
      this.view.setScaleY(value);
      // The drawable is invalidated as well, so it is redrawn at the new scale.
      Drawable drawable = this.view.getDrawable();
      if (drawable != null) {
        drawable.invalidateSelf();
      }
    }
  }
}
