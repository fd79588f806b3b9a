/*
 * Connects the end of a button's drag animation to its CallButtonController. When the animator
 * ends, the controller's one-shot action fires; start, repeat and cancel events only run the
 * non-null check.
 */
package com.linecorp.lorlevik.voip.call.incoming;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorEndListener implements Animator.AnimatorListener {
    final CallButtonController controller;

    public AnimatorEndListener(Animator animator, boolean withRotation, CallButtonController callButtonController) {
        this.controller = callButtonController;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // triggerAction ignores every call after the first, so a repeated end event cannot run the
        // selection callback twice.
        this.controller.triggerAction();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }
}
