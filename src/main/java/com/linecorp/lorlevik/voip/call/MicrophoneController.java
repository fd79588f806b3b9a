/*
 * Keeps the call's mute button and its label in step with the microphone state reported by
 * CallMediaController. The constructor installs the click listener and calls refresh, so the views
 * show the current state as soon as the controller exists. A click toggles the microphone through
 * the provider, redraws the views from the returned state and logs a mute-button event with call
 * type details.
 */
package com.linecorp.lorlevik.voip.call;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import analytics.TrackingEventLogSender;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.tracking.CallButton;
import com.linecorp.lorlevik.tracking.CallContentType;
import com.linecorp.lorlevik.tracking.CallScreen;
import com.linecorp.lorlevik.voip.ui.call.CallMediaController;

import kotlin.jvm.internal.Intrinsics;
public final class MicrophoneController {
    private final Context context;
    private final CallMediaController callActionProvider;
    private final View microphoneButton;
    private final TextView microphoneTextView;
    private final TrackingEventLogSender trackingEventLogSender;

    public MicrophoneController(Context context, CallMediaController oaCallActionProvider, View microphoneButton, TextView microphoneTextView, TrackingEventLogSender trackingEventLogSender) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(oaCallActionProvider, "oaCallActionProvider");
        Intrinsics.checkNotNullParameter(microphoneButton, "microphoneButton");
        Intrinsics.checkNotNullParameter(microphoneTextView, "microphoneTextView");
        Intrinsics.checkNotNullParameter(trackingEventLogSender, "trackingEventLogSender");
        this.context = context;
        this.callActionProvider = oaCallActionProvider;
        this.microphoneButton = microphoneButton;
        this.microphoneTextView = microphoneTextView;
        this.trackingEventLogSender = trackingEventLogSender;
        microphoneButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                MicrophoneController.handleMicrophoneClick(MicrophoneController.this, view);
            }
        });
        refresh();
    }

    private static final void handleMicrophoneClick(MicrophoneController this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onMuteButtonClicked();
    }

    /**
     * Picks the label for the action the button would take: the mute description while audio is
     * on, the unmute description otherwise.
     */
    private final int descriptionResId(boolean z) {
        return z ? R.string.oa_call_desc_mute : R.string.oa_call_desc_unmute;
    }

    private final void onMuteButtonClicked() {
        // The toggle result is passed to the same parameter that refresh fills with
        // isAudioEnabled, so it is treated as the new audio-enabled state.
        updateMicrophoneState(this.callActionProvider.toggleMicrophone());
        boolean isVideoCall = this.callActionProvider.isVideoCall();
        // Screen and content type both come from isVideoCall, and the current video-enabled flag
        // is logged with the button.
        this.trackingEventLogSender.logSwitch(CallScreen.Companion.from(isVideoCall), CallContentType.Companion.from(isVideoCall), CallButton.MUTE_BUTTON, this.callActionProvider.isVideoEnabled());
    }

    /**
     * Example: with audio on and no hold, the button is not selected, shows the mute text and
     * stays enabled; with audio on during hold, it shows the unmute text and both views are
     * disabled.
     */
    private final void updateMicrophoneState(boolean z) {
        boolean isHoldActive = this.callActionProvider.isHoldActive();
        // The selected look marks the muted state, so it is the inverse of the audio flag.
        this.microphoneButton.setSelected(!z);
        this.microphoneTextView.setText(this.context.getString(descriptionResId(z && !isHoldActive)));
        this.microphoneTextView.setEnabled(!isHoldActive);
        this.microphoneButton.setEnabled(!isHoldActive);
    }

    public final void refresh() {
        updateMicrophoneState(this.callActionProvider.isAudioEnabled());
    }
}
