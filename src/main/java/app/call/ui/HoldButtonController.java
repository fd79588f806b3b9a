/*
 * Sets up the hold button of a call screen by reading the current hold state from the
 * CallHoldHandler. It shows that state as the button's selected flag and label, then attaches a
 * ClickHandler built with tag 5 and this controller. The mute and camera controllers, analytics
 * logger and provider are stored for later use. videoRequested starts false.
 */
package app.call.ui;

import kotlin.Unit;
import android.content.Context;
import android.widget.ImageButton;
import android.widget.TextView;

import analytics2.AnalyticsLogger;
import app.tooltip2.ClickHandler;
import call.session.CallHoldHandler;
import com.linecorp.lorlevik.R;

public final class HoldButtonController {
    public final Context context;
    public final CallHoldHandler oaCallProvider;
    public final MuteButtonController muteController;
    public final TextView holdTextView;
    public final CameraToggleController callStateHelper;
    public final AnalyticsLogger eventLogSender;
    public final at.a_2<Unit> callStateProvider;
    public boolean videoRequested;

    public HoldButtonController(Context context, CallHoldHandler oaCallProvider, ImageButton holdButton, MuteButtonController muteController, TextView holdTextView, CameraToggleController callStateHelper, AnalyticsLogger eventLogSender, at.a_2<Unit> callStateProvider) {
        this.context = context;
        this.oaCallProvider = oaCallProvider;
        this.muteController = muteController;
        this.holdTextView = holdTextView;
        this.callStateHelper = callStateHelper;
        this.eventLogSender = eventLogSender;
        this.callStateProvider = callStateProvider;

        // Hold is taken as active while holdCallInfo.isPlaying is true. In that case the button is
        // selected and the label offers to turn hold off; otherwise it is unselected and offers to
        // turn hold on.
        boolean z = this.oaCallProvider.holdCallInfo.isPlaying;
        holdButton.setSelected(z);
        this.holdTextView.setText(context.getString(z ? R.string.oa_call_desc_turnoffhold : R.string.oa_call_desc_turnonhold));
        holdButton.setOnClickListener(new ClickHandler(5, this));
    }
}
