/*
 * Click handler for a video confirmation dialog button, with enabled recording whether that button
 * chooses video on or off. On click it writes the choice to requestCameraPermission on the
 * fragment's CallStateViewModel. It then logs which button was pressed and dismisses the dialog.
 */
package app.call.ui;

import android.view.View;

import analytics2.AnalyticsCategory;
import analytics2.AnalyticsLogger;
import analytics2.PipStatus;
import com.linecorp.lorlevik.tracking.ClickableView;
import com.linecorp.lorlevik.voip.CallStateViewModel;
import com.linecorp.lorlevik.voip.call.VideoConfirmDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class VideoToggleClickListener implements View.OnClickListener {
    public final VideoConfirmDialogFragment callFragment;
    public final boolean enabled;

    public VideoToggleClickListener(VideoConfirmDialogFragment videoConfirmDialogFragment, boolean enabled) {
        this.callFragment = videoConfirmDialogFragment;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View view) {
        VideoConfirmDialogFragment.Companion companion = VideoConfirmDialogFragment.Companion;
        Intrinsics.checkNotNullParameter(this.callFragment, "this$0");
        // The view model is read through the fragment's lazy viewModel holder at click time.
        CallStateViewModel callStateViewModel = (CallStateViewModel) this.callFragment.viewModel.getValue();
        boolean videoOn = this.enabled;
        Boolean bool = Boolean.valueOf(videoOn);
        callStateViewModel.requestCameraPermission.setValue(bool);
        // enabled true logs VIDEO_ON_BUTTON and false logs VIDEO_OFF_BUTTON; the same flag was
        // already written to requestCameraPermission.
        ClickableView viewType = videoOn ? ClickableView.VIDEO_ON_BUTTON : ClickableView.VIDEO_OFF_BUTTON;

        AnalyticsLogger analyticsLogger = this.callFragment.eventLogSender;
        if (analyticsLogger != null) {
            analyticsLogger.logSelectContentByViewType(AnalyticsCategory.VIDEO_CONFIRMATION_DIALOG, PipStatus.VOIP_VIDEO, viewType);
            // dismiss is reached only when eventLogSender is set. Otherwise this throws and the
            // dialog is not dismissed.
            this.callFragment.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("eventLogSender");
            throw null;
        }
    }
}
