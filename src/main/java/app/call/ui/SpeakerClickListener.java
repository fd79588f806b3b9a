/*
 * Handles taps on the voice call speaker button. It flips speakerphone through hubble, then
 * redraws the button and label from the state read back. Finally it logs the new state through the
 * fragment's eventLogSender.
 */
package app.call.ui;

import android.view.View;
import android.widget.TextView;

import analytics2.AnalyticsCategory;
import analytics2.AnalyticsLogger;
import analytics2.PipStatus;
import analytics2.SwitchType;
import call.session.CallHoldHandler;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.call.OngoingVoiceCallFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SpeakerClickListener implements View.OnClickListener {
    public final OngoingVoiceCallFragment fragment;
    public final CallHoldHandler oaCallProvider;
    public final TextView speakerTextView;

    public SpeakerClickListener(OngoingVoiceCallFragment fragment, CallHoldHandler oaCallProvider,
                                TextView speakerTextView) {
        this.fragment = fragment;
        this.oaCallProvider = oaCallProvider;
        this.speakerTextView = speakerTextView;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        Intrinsics.checkNotNullParameter(this.oaCallProvider, "$oaCallProvider");
        Intrinsics.checkNotNullParameter(this.speakerTextView, "$speakerTextView");

        Intrinsics.checkNotNull(view);

        // The requested state is the inverse of the current one.
        boolean enable = !this.oaCallProvider.hubble.i();
        // toggle the speaker
        oaCallProvider.hubble.A(enable);

        // The state is read again after A, so the button and label reflect what hubble reports
        // rather than the value requested.
        boolean i = this.oaCallProvider.hubble.i();
        view.setSelected(i);
        // With the speaker on, the button is selected and the label offers to turn it off.
        this.speakerTextView.setText(this.fragment.getString(i ? R.string.oa_call_desc_speakeroff : R.string.oa_call_desc_speakeron));

        AnalyticsLogger analyticsLogger = this.fragment.eventLogSender;
        // If eventLogSender is not yet set, this throws after the speaker has already toggled and
        // the views have been updated.
        if(analyticsLogger != null) {
            analyticsLogger.logSelectContent(AnalyticsCategory.VOICE_CALL, PipStatus.VOIP_VOICE, SwitchType.SPEAKER_BUTTON, i);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("eventLogSender");
            throw null;
        }
    }
}
