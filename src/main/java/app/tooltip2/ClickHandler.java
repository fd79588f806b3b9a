/*
 * Routes clicks from unrelated screens through one View.OnClickListener. The int type fixed at
 * construction picks a branch in onClick, and that branch casts target to the class it needs, so
 * each caller must pair a code with the matching object; TooltipView, for example, uses type 0
 * with itself. Codes 0 to 8 have their own branches, and any other code treats target as a
 * LoginButton. Most branches just forward the click to target. The hold branch (5) reads and
 * writes shared HoldCallInfo state, then refreshes the hold, mute and camera controls before
 * logging.
 */
package app.tooltip2;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import app.call.ui.CameraToggleController;
import app.call.ui.HoldButtonController;
import app.call.ui.MuteButtonController;
import app.call.ui.SubVideoViewController;
import app.call.ui.VideoViewType;

import app.location.picker.LocationSearchController;

import app.aldatro.ImageDetailFragment;
import app.aldatro.MediaUtils;

import app.plugin.AppSettingsStore;

import app.sticker.StickerLayerBinder;
import app.sticker.StickerSource;

import app.voip.session.LorleVikCallSession;

import analytics2.AnalyticsCategory;
import analytics2.SwitchType;
import analytics2.PipStatus;
import com.linecorp.lorlevik.tracking.ClickableView;

import kotlin.jvm.internal.Intrinsics;

import call.session.CallHoldHandler;
import call.session.HoldCallInfo;

import kotlin.Unit;

import search.SearchFragment;

import com.linecorp.andromeda.AudioControl;
import com.linecorp.andromeda.core.session.constant.MediaType;
import com.linecorp.line.media.picker.fragment.common.view.AldaTroDetailHeaderView;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.call.OngoingVideoCallFragment;
import com.linecorp.linesdk.widget.LoginButton;

import jp.quatenex.gallery.android.media.MediaItem;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Chooses the branch in onClick and never changes after construction.
     */
    public final int type;
    /**
     * Cast inside each branch, so a target of the wrong class for type raises ClassCastException
     * only when the view is clicked.
     */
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
            case 0:
                TooltipView tooltipView = (TooltipView) target;
                Intrinsics.checkNotNullParameter(tooltipView, "this$0");
                TooltipController2 tooltipController2 = tooltipView.controller;
                // hide() only marks the tooltip dismissed and records its preference. The popup is
                // closed separately below, and only if it is still showing.
                tooltipController2.hide();
                PopupWindow popupWindow = tooltipController2.popup;
                if (!popupWindow.isShowing())
                    return;
                // Dismissing fires the DismissListener that TooltipView installs. That listener
                // calls hide() again when dismissOnLeave is set, and it disposes the controller's
                // listeners.
                popupWindow.dismiss();
                return;
            case 1:
                kotlin.jvm.functions.Function0<?> callback = (kotlin.jvm.functions.Function0<?>) target;
                int headerFlags = AldaTroDetailHeaderView.DEFAULT_FLAGS;
                // A null target is allowed here and makes the click a no-op.
                if (callback != null) {
                    callback.invoke();
                }
                return;
            case 2:
                ImageDetailFragment fragment = (ImageDetailFragment) target;
                int defaultIndex = ImageDetailFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MediaItem mediaItem = fragment.mediaItem;
                Intrinsics.checkNotNullExpressionValue(mediaItem, "mediaItem");
                Context context = fragment.getContext();
                // When getContext() returns null, the viewer is not opened and no event is tracked.
                if (context != null) {
                    AppSettingsStore.PreferenceStoreKey preferenceStoreKey = AppSettingsStore.KEY;
                    Object store = MediaUtils.getOrCreate(context, preferenceStoreKey);
                    String path = mediaItem.filePath;
                    Intrinsics.checkNotNullExpressionValue(path, "mediaItem.filePath");
                    // The VR intent gets the media item's file path, and the event is tracked only
                    // after startActivity returns.
                    context.startActivity(((AppSettingsStore) store).createVrIntent(context, path));
                    AppSettingsStore.DefaultImpls.trackEvent(MediaUtils.getOrCreate(context, preferenceStoreKey), "Viewer", "360_image");
                    return;
                }
                return;
            case 3:
                LocationSearchController searchController = (LocationSearchController) target;
                Intrinsics.checkNotNullParameter(searchController, "this$0");
                LocationSearchController.SearchCallbacks searchCallbacks =
                        searchController.callbacks;
                // callbacks may be unset, and then the click does nothing.
                if (searchCallbacks != null)
                    searchCallbacks.onSearchCancelled();
                return;
            case 4:
                StickerLayerBinder stickerLayerBinder = (StickerLayerBinder) target;
                Intrinsics.checkNotNullParameter(stickerLayerBinder, "this$0");
                // Switches the sticker layer to the LINE_MELDEREL source.
                stickerLayerBinder.stickerLayerViewModel.selectTab(StickerSource.LINE_MELDEREL);
                return;
            case 5:
                HoldButtonController holdButtonController = (HoldButtonController) target;
                CallHoldHandler callHoldHandler = holdButtonController.oaCallProvider;
                HoldCallInfo holdCallInfo =
                        callHoldHandler.holdCallInfo;
                // Both locals are read from the same field with nothing in between, so they name
                // one object. The click holds when isPlaying is false and releases when it is
                // true.
                boolean enableHold = !holdCallInfo.isPlaying;
                HoldCallInfo holdCallInfo2 =
                        callHoldHandler.holdCallInfo;
                com.linecorp.andromeda.b_2 hubble =
                        callHoldHandler.hubble;
                if (enableHold) {
                    // recording is the negation of the first w() result and is saved as
                    // isRecording. On release, j receives !isRecording, which is that same first
                    // result.
                    boolean recording = !hubble.w();
                    boolean isSessionOpen = callHoldHandler.isSessionOpen();
                    if (!recording) {
                        hubble.j(false);
                        hubble.w();
                    }
                    boolean playState = hubble.z((AudioControl.AudioSession) holdCallInfo.playControl.getValue());
                    // The hold goes through only when z gives the same result for the play and
                    // record sessions. Otherwise both sessions go to D and isPlaying stays false,
                    // so the code below treats the click as a release.
                    if (playState != hubble.z((AudioControl.AudioSession) holdCallInfo.recordControl.getValue())) {
                        hubble.D((AudioControl.AudioSession) holdCallInfo2.playControl.getValue());
                        hubble.D((AudioControl.AudioSession) holdCallInfo2.recordControl.getValue());
                        holdCallInfo2.isPlaying = false;
                    } else {
                        // On a successful hold the camera is turned off if the session is open.
                        // The states seen before holding are saved for the release path, and
                        // isMuted holds the isSessionOpen value.
                        if (isSessionOpen)
                            callHoldHandler.setCameraState(false);
                        holdCallInfo.isPlaying = playState;
                        holdCallInfo.isRecording = recording;
                        holdCallInfo.isMuted = isSessionOpen;
                    }
                } else {
                    hubble.D((AudioControl.AudioSession) holdCallInfo.playControl.getValue());
                    hubble.D((AudioControl.AudioSession) holdCallInfo.recordControl.getValue());
                    holdCallInfo.isPlaying = false;
                }
                // isHeld drives both the selected state and the label; while held, the label
                // offers to turn hold off.
                boolean isHeld = holdCallInfo.isPlaying;
                view.setSelected(isHeld);
                int descRes =
                        isHeld ? R.string.oa_call_desc_turnoffhold : R.string.oa_call_desc_turnonhold;
                String string = holdButtonController.context.getString(descRes);
                holdButtonController.holdTextView.setText(string);
                // Runs after a release and after a failed hold. The saved isRecording goes back to
                // j, and the camera is restored through callStateProvider when video was requested
                // and a provider exists, or else from the saved isMuted value.
                if (!isHeld) {
                    hubble.j(!holdCallInfo2.isRecording);
                    hubble.w();
                    if (holdButtonController.videoRequested) {
                        at.a_2<Unit> callStateProvider =
                                holdButtonController.callStateProvider;
                        if (callStateProvider != null) {
                            callStateProvider.b();
                        } else {
                            callHoldHandler.setCameraState(holdCallInfo2.isMuted);
                        }
                    } else {
                        callHoldHandler.setCameraState(holdCallInfo2.isMuted);
                    }
                }
                // Mute and camera controls are refreshed after every click, so their state matches
                // the audio and camera changes made above.
                MuteButtonController muteButtonController =
                        holdButtonController.muteController;
                muteButtonController.updateMuteState(!muteButtonController.oaCallProvider.hubble.w());
                CameraToggleController cameraToggleController =
                        holdButtonController.callStateHelper;
                if (cameraToggleController != null)
                    cameraToggleController.updateCameraState(
                            cameraToggleController.callState.isCameraEnabled());
                // Only AUDIO_VIDEO counts as video; any other media type logs as VOICE_CALL with
                // VOIP_VOICE.
                if (hubble.n() == MediaType.AUDIO_VIDEO)
                    videoFlag = 1;
                AnalyticsCategory.Companion.getClass();
                AnalyticsCategory analyticsCategory =
                        videoFlag != 0 ? AnalyticsCategory.VIDEO_CALL : AnalyticsCategory.VOICE_CALL;
                PipStatus.Companion.getClass();
                PipStatus pipStatus =
                        videoFlag != 0 ? PipStatus.VOIP_VIDEO : PipStatus.VOIP_VOICE;
                SwitchType holdButton = SwitchType.HOLD_BUTTON;
                holdButtonController.eventLogSender.logSelectContent(analyticsCategory, pipStatus,
                        holdButton, isHeld);
                return;
            case 6:
                LorleVikCallSession oaCallSession = (LorleVikCallSession) target;
                OngoingVideoCallFragment.Companion companion = OngoingVideoCallFragment.Companion;
                Intrinsics.checkNotNullParameter(oaCallSession, "$oaCallSession");
                // Clears the session's swapped flag; nothing else changes on this click.
                oaCallSession.swapped = false;
                return;
            case 7:
                SubVideoViewController subVideoViewController = (SubVideoViewController) target;
                Intrinsics.checkNotNullParameter(subVideoViewController, "this$0");
                VideoViewType viewType = VideoViewType.MAIN_VIEW;
                AnalyticsCategory videoCategory = AnalyticsCategory.VIDEO_CALL;
                PipStatus videoStatus = PipStatus.VOIP_VIDEO;
                ClickableView viewEvent = viewType.analyticsType;
                // Only logs a select-content event for MAIN_VIEW in the video call category; no
                // view state changes.
                subVideoViewController.videoCallEvents.logSelectContentByViewType(videoCategory, videoStatus, viewEvent);
                return;
            case 8:
                SearchFragment searchFragment = (SearchFragment) target;
                int defaultMode = SearchFragment.DEFAULT_MODE;
                // Flips the included-results checkbox, and toggle() fires its checked-change
                // listener if one is set.
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                ((CheckBox) searchFragment.findCachedViewById(R.id.searchIncludedCheckBox)).toggle();
                return;
            default:
                // Any type outside 0 to 8 lands here, so target must then be a LoginButton; the
                // clicked view is passed on as well.
                LoginButton.c((LoginButton) target, view);
                return;
        }
    }
}
