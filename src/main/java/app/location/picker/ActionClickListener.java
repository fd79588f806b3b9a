/*
 * Routes a click to one of several handlers. The handler is picked by the action code given at
 * construction, and the stored target is cast to the type that code expects. Action 0 marks a
 * location search as requested and notifies that controller's callbacks. Action 1 switches a
 * sticker tab, 2 submits a debug URL, and 3 logs a click and then launches a camera permission
 * request. Action 4 calls j on the call's hubble object and logs the result, and any other code
 * ends a call session. A target of the wrong type fails with a ClassCastException when clicked,
 * and a null target fails the not-null check.
 */
package app.location.picker;

import android.view.View;

import app.call.ui.CameraToggleController;
import app.call.ui.MuteButtonController;
import app.sticker.StickerLayerBinder;
import app.sticker.StickerSource;
import app.voip.session.LorleVikCallSession;

import kotlin.jvm.internal.Intrinsics;
import call.session.CallHoldHandler;

import com.linecorp.andromeda.b_2;
import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.lorlevik.debug.ChannelDebugView;
import com.linecorp.lorlevik.voip.call.OngoingVoiceCallFragment;

import analytics2.AnalyticsCategory;
import analytics2.PipStatus;
import analytics2.SwitchType;

/**
 * Click listener shared by several screens; the action selects how the target is handled.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values other than 0 to 4 all fall through to the end-call
     * branch.
     */
    public final int action;

    /**
     * Its runtime type must match the action: LocationSearchController for 0, StickerLayerBinder
     * for 1, ChannelDebugView for 2, CameraToggleController for 3, MuteButtonController for 4,
     * LorleVikCallSession otherwise.
     */
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                LocationSearchController controller = (LocationSearchController) this.target;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                // Set before the callback check, so the controller records the request even when
                // no callbacks are registered.
                controller.searchRequested = true;
                LocationSearchController.SearchCallbacks searchCallbacks = controller.callbacks;
                if (searchCallbacks != null) {
                    searchCallbacks.onEnableLocationServiceClicked();
                    return;
                }
                return;
            case 1:
                StickerLayerBinder binder = (StickerLayerBinder) this.target;
                Intrinsics.checkNotNullParameter(binder, "this$0");
                binder.stickerLayerViewModel.tabChangeEvent.setValue(StickerSource.LINE_STICKER);
                return;
            case 2:
                ChannelDebugView debugView = (ChannelDebugView) this.target;
                int defaultIndex = ChannelDebugView.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(debugView, "this$0");
                debugView.submitInputUrl();
                return;
            case 3:
                CameraToggleController toggleController = (CameraToggleController) this.target;
                Intrinsics.checkNotNullParameter(toggleController, "this$0");
                boolean enabled = toggleController.callState.isSessionOpen();
                // Logs the click with whether the call session is open, then asks for the camera
                // permission; the log is written before the permission result is known.
                toggleController.callStateStore.logSelectContent(AnalyticsCategory.VIDEO_CALL, PipStatus.VOIP_VIDEO, SwitchType.VIDEO_BUTTON, enabled);
                toggleController.cameraPermissionLauncher.launch("android.permission.CAMERA");
                return;
            case 4:
                MuteButtonController muteController = (MuteButtonController) this.target;
                Intrinsics.checkNotNullParameter(muteController, "this$0");
                CallHoldHandler callHoldHandler = muteController.oaCallProvider;
                b_2 audioControl = callHoldHandler.hubble;
                // Passes the negation of w() to j, then reads w() again, so updateMuteState gets
                // the value after j has run.
                audioControl.j(!audioControl.w());
                muteController.updateMuteState(!audioControl.w());
                b_2 mediaSession = callHoldHandler.hubble;
                // Analytics fields follow the media type: AUDIO_VIDEO gives VIDEO_CALL and
                // VOIP_VIDEO, anything else gives VOICE_CALL and VOIP_VOICE.
                boolean isVideoCall = mediaSession.n() == MediaType.AUDIO_VIDEO;
                AnalyticsCategory category = isVideoCall ? AnalyticsCategory.VIDEO_CALL : AnalyticsCategory.VOICE_CALL;
                PipStatus pipStatus = isVideoCall ? PipStatus.VOIP_VIDEO : PipStatus.VOIP_VOICE;
                SwitchType analyticsButton = SwitchType.MUTE_BUTTON;
                // Logged flag is the negation of w() read after j, the same value just passed to
                // updateMuteState.
                boolean notMuted = !mediaSession.w();
                muteController.eventLogSender.logSelectContent(category, pipStatus, analyticsButton, notMuted);
                return;
            default:
                // Fallback for every other action code; the target must be a LorleVikCallSession.
                LorleVikCallSession callSession = (LorleVikCallSession) this.target;
                int fragmentIndex = OngoingVoiceCallFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(callSession, "$oaCallSession");
                callSession.endCall();
                return;
        }
    }
}
