/*
 * Reacts to each Boolean the fragment observes from the call view model's muted LiveData. A true
 * value enables the local camera, or, while hold is active, marks the hold controller pending
 * instead; false does nothing.
 */
package com.linecorp.lorlevik.voip.call;

import com.linecorp.lorlevik.voip.ui.call.CallMediaController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PeerVideoObserver extends Lambda implements Function1 {
    final CallMediaController mediaController;
    final OngoingVideoCallFragment fragment;
    final CameraPermissionController cameraController;

    PeerVideoObserver(CallMediaController mediaController, OngoingVideoCallFragment fragment,
                      CameraPermissionController cameraController) {
        super(1);
        this.mediaController = mediaController;
        this.fragment = fragment;
        this.cameraController = cameraController;
    }

    public final void onVideoEnabledChanged(boolean enabled) {
        if (enabled) {
            if (this.mediaController.isHoldActive()) {
                // The hold controller is read from the fragment at call time and is null until
                // onViewCreated builds it, in which case the pending flag is skipped.
                HoldButtonController holdButtonController = OngoingVideoCallFragment.getHoldButtonController(this.fragment);
                if (holdButtonController != null) {
                    holdButtonController.setHoldPending(true);
                }
            } else {
                this.cameraController.enableCamera();
            }

        }
    }

    @Override
    public Object invoke(Object value) {
        this.onVideoEnabledChanged((Boolean) value);
        return Unit.INSTANCE;
    }
}
