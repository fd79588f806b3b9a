/*
 * Binds the mute button and its label to the call's mute and hold state. The constructor attaches
 * an ActionClickListener built with tag 4 and this controller, then applies the initial state
 * through updateMuteState with the negation of hubble.w().
 */
package app.call.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import analytics2.AnalyticsLogger;
import app.location.picker.ActionClickListener;
import call.session.CallHoldHandler;
import com.linecorp.lorlevik.R;

public final class MuteButtonController {
    public final Context context;
    public final CallHoldHandler oaCallProvider;
    public final View muteButton;
    public final TextView muteLabel;
    public final AnalyticsLogger eventLogSender;

    public MuteButtonController(Context context, CallHoldHandler oaCallProvider, ImageButton muteButton,
                                TextView muteLabel, AnalyticsLogger eventLogSender) {
        this.context = context;
        this.oaCallProvider = oaCallProvider;
        this.muteButton = muteButton;
        this.muteLabel = muteLabel;
        this.eventLogSender = eventLogSender;

        muteButton.setOnClickListener(new ActionClickListener(4, this));
        updateMuteState(!this.oaCallProvider.hubble.w());
    }

    /**
     * The button is selected when z is false. The label says mute only when z is true and no hold
     * is active, otherwise unmute. Both views are disabled during hold: for example, z true while
     * on hold gives an unselected, disabled button labelled unmute.
     */
    public final void updateMuteState(boolean z) {
        boolean z2 = this.oaCallProvider.holdCallInfo.isPlaying;
        this.muteButton.setSelected(!z);
        int res = R.string.oa_call_desc_unmute;
        if(z && !z2) {
            res = R.string.oa_call_desc_mute;
        }
        this.muteLabel.setText(this.context.getString(res));
        this.muteLabel.setEnabled(!z2);
        this.muteButton.setEnabled(!z2);
    }

}
