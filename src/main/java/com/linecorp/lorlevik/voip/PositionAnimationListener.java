/*
 * On each animator frame, takes the animated fraction, gets x from the horizontal interpolator and
 * y from the vertical one, and passes both to updateViewPositionAction. The horizontal
 * interpolator must be a RangeIntInterpolator, while the vertical one may be any IntInterpolator.
 * A ConstantIntInterpolator there keeps y fixed while x slides.
 */
package com.linecorp.lorlevik.voip;

import android.animation.ValueAnimator;

import app.function.p_2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class PositionAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final IntInterpolator horizontalAnimation;
    public final IntInterpolator verticalAnimation;
    public final p_2<? super Integer, ? super Integer, Unit> updateViewPositionAction;

    public PositionAnimationListener(IntInterpolator.RangeIntInterpolator horizontalAnimation, IntInterpolator verticalAnimation, p_2<? super Integer, ? super Integer, Unit> updateViewPositionAction) {
        super();
        this.horizontalAnimation = horizontalAnimation;
        this.verticalAnimation = verticalAnimation;
        this.updateViewPositionAction = updateViewPositionAction;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        // These checks run on every frame and throw if the constructor was given null.
        Intrinsics.checkNotNullParameter(this.horizontalAnimation, "$horizontalAnimation");
        Intrinsics.checkNotNullParameter(this.verticalAnimation, "$verticalAnimation");
        Intrinsics.checkNotNullParameter(this.updateViewPositionAction, "$updateViewPositionAction");
        Intrinsics.checkNotNullParameter(it, "it");

        // Both axes use the same fraction within one callback, so x and y stay in step.
        int x = this.horizontalAnimation.valueAt(it.getAnimatedFraction());
        int y = this.verticalAnimation.valueAt(it.getAnimatedFraction());
        this.updateViewPositionAction.p(x, y);
    }
}
