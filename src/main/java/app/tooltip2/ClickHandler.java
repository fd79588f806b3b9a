package app.tooltip2;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

// PENDING(calls) import app.call.ui.CameraToggleController;
// PENDING(calls) import app.call.ui.HoldButtonController;
// PENDING(calls) import app.call.ui.MuteButtonController;
// PENDING(calls) import app.call.ui.SubVideoViewController;
// PENDING(calls) import app.call.ui.VideoViewType;

// PENDING(sticker) import app.location.picker.LocationSearchController;

// PENDING(editor) import app.aldatro.ImageDetailFragment;
import app.aldatro.MediaUtils;

import app.plugin.AppSettingsStore;

// PENDING(sticker) import app.sticker.StickerLayerBinder;
// PENDING(sticker) import app.sticker.StickerSource;

import app.voip.session.LorleVikCallSession;

import analytics2.AnalyticsCategory;
// PENDING(calls) import analytics2.SwitchType;
import analytics2.PipStatus;
// PENDING(calls) import com.linecorp.lorlevik.tracking.ClickableView;

import bt.n_2;

// PENDING(calls) import call.session.CallHoldHandler;
// PENDING(calls) import call.session.HoldCallInfo;

import kotlin.Unit;

// PENDING(sticker) import search.SearchFragment;

// PENDING(calls) import com.linecorp.andromeda.AudioControl;
import com.linecorp.andromeda.core.session.constant.MediaType;
// PENDING(picker) import com.linecorp.line.media.picker.fragment.common.view.AldaTroDetailHeaderView;
import com.linecorp.lorlevik.R;
// PENDING(calls) import com.linecorp.lorlevik.voip.call.OngoingVideoCallFragment;
// PENDING(bridge) import com.linecorp.linesdk.widget.LoginButton;

// PENDING(editor) import jp.quatenex.gallery.android.media.MediaItem;

/**
 * One listener shared by many views. type picks the action, and target is cast to whatever that
 * action expects, so a wrong pairing throws ClassCastException on click. Any type other than 0 to
 * 8 is treated as a LoginButton.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int type;
    public final Object target;

    public ClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        int videoFlag = 0;
        Object target = this.target;
        switch (type) {
            // Records the tooltip as dismissed, then dismisses the popup only if it is still
            // showing. Dismissing fires DismissListener.
            case 0:
                TooltipView tooltipView = (TooltipView) target;
                n_2.f(tooltipView, "this$0");
                TooltipController2 tooltipController2 = tooltipView.controller;
                tooltipController2.hide();
                PopupWindow popupWindow = tooltipController2.popup;
                if (!popupWindow.isShowing())
                    return;
                popupWindow.dismiss();
                return;
            // PENDING(picker) case 1:
                // PENDING(picker) at.a_2 callback = (at.a_2) target;
                // PENDING(picker) int headerFlags = AldaTroDetailHeaderView.DEFAULT_FLAGS;
                // A null callback makes the click do nothing.
                // PENDING(picker) if (callback != null) {
                    // PENDING(picker) callback.b();
                // PENDING(picker) }
                // PENDING(picker) return;
            // PENDING(editor) case 2:
                // PENDING(editor) ImageDetailFragment fragment = (ImageDetailFragment) target;
                // PENDING(editor) int defaultIndex = ImageDetailFragment.DEFAULT_INDEX;
                // PENDING(editor) n_2.f(fragment, "this$0");
                // PENDING(editor) MediaItem mediaItem = fragment.mediaItem;
                // PENDING(editor) n_2.e(mediaItem, "mediaItem");
                // PENDING(editor) Context context = fragment.getContext();
                // When getContext() returns null, the viewer is not opened and no event is tracked.
                // PENDING(editor) if (context != null) {
                    // PENDING(editor) AppSettingsStore.PreferenceStoreKey preferenceStoreKey = AppSettingsStore.KEY;
                    // PENDING(editor) Object store = MediaUtils.getOrCreate(context, preferenceStoreKey);
                    // PENDING(editor) String path = mediaItem.filePath;
                    // PENDING(editor) n_2.e(path, "mediaItem.filePath");
                    // Opens the view intent for the item's file path, then tracks the
                    // "Viewer"/"360_image" event.
                    // PENDING(editor) context.startActivity(((AppSettingsStore) store).createViewIntent(context, path));
                    // PENDING(editor) AppSettingsStore.DefaultImpls.trackEvent((AppSettingsStore) MediaUtils.getOrCreate(context, preferenceStoreKey), "Viewer", "360_image");
                    // PENDING(editor) return;
                // PENDING(editor) }
                // PENDING(editor) return;
            // PENDING(sticker) case 3:
                // PENDING(sticker) LocationSearchController searchController = (LocationSearchController) target;
                // PENDING(sticker) n_2.f(searchController, "this$0");
                // PENDING(sticker) LocationSearchController.SearchCallbacks searchCallbacks =
                        // PENDING(sticker) searchController.callbacks;
                // Cancels the search only when callbacks are set.
                // PENDING(sticker) if (searchCallbacks != null)
                    // PENDING(sticker) searchCallbacks.onSearchCancelled();
                // PENDING(sticker) return;
            // PENDING(sticker) case 4:
                // PENDING(sticker) StickerLayerBinder stickerLayerBinder = (StickerLayerBinder) target;
                // PENDING(sticker) n_2.f(stickerLayerBinder, "this$0");
                // Switches the sticker layer to the LINE_MELDEREL source.
                // PENDING(sticker) stickerLayerBinder.stickerLayerViewModel.selectTab(StickerSource.LINE_MELDEREL);
                // PENDING(sticker) return;
            // PENDING(calls) case 5:
                // PENDING(calls) HoldButtonController holdButtonController = (HoldButtonController) target;
                // PENDING(calls) CallHoldHandler callHoldHandler = holdButtonController.oaCallProvider;
                // PENDING(calls) HoldCallInfo holdCallInfo =
                        // PENDING(calls) callHoldHandler.holdCallInfo;
                // isPlaying serves as the held state. Clicking while not held tries to hold,
                // otherwise hold is released. holdCallInfo2 reads the same field, so it is the
                // same object.
                // PENDING(calls) boolean enableHold = !holdCallInfo.isPlaying;
                // PENDING(calls) HoldCallInfo holdCallInfo2 =
                        // PENDING(calls) callHoldHandler.holdCallInfo;
                // PENDING(calls) com.linecorp.andromeda.b_2 hubble =
                        // PENDING(calls) callHoldHandler.hubble;
                // PENDING(calls) if (enableHold) {
                    // Recording and isSessionOpen are saved into holdCallInfo below, so that
                    // release can restore them.
                    // PENDING(calls) boolean recording = !hubble.w();
                    // PENDING(calls) boolean isSessionOpen = callHoldHandler.isSessionOpen();
                    // PENDING(calls) if (!recording) {
                        // PENDING(calls) hubble.j(false);
                        // PENDING(calls) hubble.w();
                    // PENDING(calls) }
                    // PENDING(calls) boolean playState = hubble.z((AudioControl.AudioSession) holdCallInfo.playControl.getValue());
                    // If the play and record controls disagree, both are undone with D and the
                    // call stays unheld.
                    // PENDING(calls) if (playState != hubble.z((AudioControl.AudioSession) holdCallInfo.recordControl.getValue())) {
                        // PENDING(calls) hubble.D((AudioControl.AudioSession) holdCallInfo2.playControl.getValue());
                        // PENDING(calls) hubble.D((AudioControl.AudioSession) holdCallInfo2.recordControl.getValue());
                        // PENDING(calls) holdCallInfo2.isPlaying = false;
                    // PENDING(calls) } else {
                        // The camera is turned off only when the session is open. isMuted keeps
                        // that fact so release can turn the camera back on.
                        // PENDING(calls) if (isSessionOpen)
                            // PENDING(calls) callHoldHandler.setCameraState(false);
                        // PENDING(calls) holdCallInfo.isPlaying = playState;
                        // PENDING(calls) holdCallInfo.isRecording = recording;
                        // PENDING(calls) holdCallInfo.isMuted = isSessionOpen;
                    // PENDING(calls) }
                // PENDING(calls) } else {
                    // Release undoes both controls and clears the held state.
                    // PENDING(calls) hubble.D((AudioControl.AudioSession) holdCallInfo.playControl.getValue());
                    // PENDING(calls) hubble.D((AudioControl.AudioSession) holdCallInfo.recordControl.getValue());
                    // PENDING(calls) holdCallInfo.isPlaying = false;
                // PENDING(calls) }
                // isHeld is the outcome, which can be false even after a hold attempt.
                // PENDING(calls) boolean isHeld = holdCallInfo.isPlaying;
                // PENDING(calls) view.setSelected(isHeld);
                // PENDING(calls) int descRes =
                        // PENDING(calls) isHeld ? R.string.oa_call_desc_turnoffhold : R.string.oa_call_desc_turnonhold;
                // PENDING(calls) String string = holdButtonController.context.getString(descRes);
                // PENDING(calls) holdButtonController.holdTextView.setText(string);
                // Runs after a release or a failed hold. j gets the inverse of the saved recording
                // flag. The camera is restored from isMuted, except when held is set and
                // callStateProvider exists.
                // PENDING(calls) if (!isHeld) {
                    // PENDING(calls) hubble.j(!holdCallInfo2.isRecording);
                    // PENDING(calls) hubble.w();
                    // PENDING(calls) if (holdButtonController.videoRequested) {
                        // PENDING(calls) at.a_2<Unit> callStateProvider =
                                // PENDING(calls) holdButtonController.callStateProvider;
                        // PENDING(calls) if (callStateProvider != null) {
                            // PENDING(calls) callStateProvider.b();
                        // PENDING(calls) } else {
                            // PENDING(calls) callHoldHandler.setCameraState(holdCallInfo2.isMuted);
                        // PENDING(calls) }
                    // PENDING(calls) } else {
                        // PENDING(calls) callHoldHandler.setCameraState(holdCallInfo2.isMuted);
                    // PENDING(calls) }
                // PENDING(calls) }
                // The mute and camera buttons are refreshed from the current state after every
                // toggle.
                // PENDING(calls) MuteButtonController muteButtonController =
                        // PENDING(calls) holdButtonController.muteController;
                // PENDING(calls) muteButtonController.updateMuteState(!muteButtonController.oaCallProvider.hubble.w());
                // PENDING(calls) CameraToggleController cameraToggleController =
                        // PENDING(calls) holdButtonController.callStateHelper;
                // PENDING(calls) if (cameraToggleController != null)
                    // PENDING(calls) cameraToggleController.updateCameraState(
                            // PENDING(calls) cameraToggleController.callState.isCameraEnabled());
                // Logged as a video call when the media type is AUDIO_VIDEO, otherwise as voice,
                // with isHeld as the toggle value.
                // PENDING(calls) if (hubble.n() == MediaType.AUDIO_VIDEO)
                    // PENDING(calls) videoFlag = 1;
                // PENDING(calls) AnalyticsCategory.Companion.getClass();
                // PENDING(calls) AnalyticsCategory analyticsCategory =
                        // PENDING(calls) videoFlag != 0 ? AnalyticsCategory.VIDEO_CALL : AnalyticsCategory.VOICE_CALL;
                // PENDING(calls) PipStatus.Companion.getClass();
                // PENDING(calls) PipStatus pipStatus =
                        // PENDING(calls) videoFlag != 0 ? PipStatus.VOIP_VIDEO : PipStatus.VOIP_VOICE;
                // PENDING(calls) SwitchType holdButton = SwitchType.HOLD_BUTTON;
                // PENDING(calls) holdButtonController.eventLogSender.logSelectContent(analyticsCategory, pipStatus,
                        // PENDING(calls) holdButton, isHeld);
                // PENDING(calls) return;
            // PENDING(calls) case 6:
                // PENDING(calls) LorleVikCallSession oaCallSession = (LorleVikCallSession) target;
                // PENDING(calls) OngoingVideoCallFragment.Companion companion = OngoingVideoCallFragment.Companion;
                // PENDING(calls) n_2.f(oaCallSession, "$oaCallSession");
                // Clears the swapped state of the call session.
                // PENDING(calls) oaCallSession.setSwapped(false);
                // PENDING(calls) return;
            // PENDING(calls) case 7:
                // PENDING(calls) SubVideoViewController subVideoViewController = (SubVideoViewController) target;
                // PENDING(calls) n_2.f(subVideoViewController, "this$0");
                // PENDING(calls) VideoViewType viewType = VideoViewType.MAIN_VIEW;
                // PENDING(calls) AnalyticsCategory videoCategory = AnalyticsCategory.VIDEO_CALL;
                // PENDING(calls) PipStatus videoStatus = PipStatus.VOIP_VIDEO;
                // PENDING(calls) ClickableView viewEvent = viewType.analyticsType;
                // Only sends the MAIN_VIEW view event under the video-call category; nothing else
                // changes here.
                // PENDING(calls) subVideoViewController.videoCallEvents.logSelectContentByViewType(videoCategory, videoStatus, viewEvent);
                // PENDING(calls) return;
            // PENDING(sticker) case 8:
                // PENDING(sticker) SearchFragment searchFragment = (SearchFragment) target;
                // PENDING(sticker) int defaultMode = SearchFragment.DEFAULT_MODE;
                // PENDING(sticker) n_2.f(searchFragment, "this$0");
                // PENDING(sticker) ((CheckBox) searchFragment.findCachedViewById(R.id.searchIncludedCheckBox)).toggle();
                // PENDING(sticker) return;
            default:
                // PENDING(bridge) LoginButton.c((LoginButton) target, view);
                // PENDING(bridge) return;
        }
    }
}
