package com.linecorp.lorlevik.voip.call.incoming;

import android.animation.Animator;

import k.g0.d.m_2;

/**
 * Fires the controller's action when the slide set finishes.
 */
public final class AnimatorEndListener implements Animator.AnimatorListener {
    final CallButtonController controller;

    public AnimatorEndListener(Animator animator, boolean withRotation, CallButtonController callButtonController) {
        this.controller = callButtonController;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        m_2.f(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        m_2.f(animator, "animator");
        // Android also calls onAnimationEnd after a cancel, so a cancelled slide still triggers.
        // triggerAction ignores repeat calls.
        this.controller.triggerAction();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        m_2.f(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        m_2.f(animator, "animator");
    }
}
