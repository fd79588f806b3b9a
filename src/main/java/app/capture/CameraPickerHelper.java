/*
 * Decides whether a camera capture may start, builds the Intent for it and hands it, wrapped in
 * ExternalData, to a result callback. CameraPickerBuilder owns one CameraPickerParams that launch
 * fills from its arguments. canLaunchCamera then gates on multi-window support, the call notice
 * and free storage. The in-app route writes the params into extras at once. The system route
 * passes an action string to CaptureResultAction, sometimes after a photo-or-video choice dialog.
 * Both routes end in putParamsExtras.
 */
package app.capture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StatFs;

import androidx.fragment.app.FragmentActivity;

import alert.WarningDialogs;

import at.l_2;

import kotlin.jvm.internal.Intrinsics;

import camera.CameraMode;

import com.linecorp.line.media.picker.MediaOcrData;
import com.linecorp.line.media.picker.model.AldaTroButtonAvailable;
import com.linecorp.line.media.picker.param.MediaStoryData;
import com.linecorp.line.media.picker.uri.MediaPickerUriParams;
import com.linecorp.lorlevik.R;

import app.tooltip2.DialogBuilder;

import app.media.external.ExternalData;

import app.gallery2.PickerOrigin;
import com.linecorp.line.media.picker.MediaPickerHelper.MediaPickerType;

import java.io.File;

import app.aldatro.MediaUtils;

import ms.h_2;
import ms.i_2;
import kotlin.Unit;

import app.plugin.AppSettingsStore;
import app.plugin.EditorFeature;

public final class CameraPickerHelper {

    /**
     * Mutable settings holder. CaptureResultAction rewrites outputUri in place, so a builder that
     * is reused for another launch carries that change.
     */
    public static final class CameraPickerParams {
        public String action;
        public PickerOrigin callerType;
        public MediaPickerType pickerType;
        public boolean editorVideoDataOnly;
        public boolean gifSupport;
        public boolean hideIcon;
        public boolean silentMessageSupport;
        public boolean vrSupport;
        public String avatarFriendMid;
        public String preferredAvatarId;
        public Integer preferredTortaRenId;
        public String preferredAvatarBackgroundId;
        /**
         * -1 means no extra is written, while any other value, 0 included, is passed on. sizeLimit
         * and videoQuality follow the same -1 rule.
         */
        public long durationLimit;
        public AldaTroButtonAvailable editorButtonAvailable;
        public boolean fixedFacing;
        public float fixedRatio;
        public boolean agifSupportPicker;
        public boolean avatarSupport;
        public boolean usedOnlyAvatar;
        public boolean cropSupport;
        public boolean cropCircle;
        public CameraMode preferredCameraMode;
        public boolean textSupport;
        public boolean fromProfileHomeForTs;
        public boolean skipEditing;
        public MediaPickerUriParams schemeParam;
        public String rootMediaLocation;
        public MediaOcrData ocrData;
        /**
         * Sent as the output extra only when non-null. It is cleared before a system video
         * capture.
         */
        public Uri outputUri;
        /**
         * Read only for a system IMAGE_CAPTURE, where it replaces outputUri when set.
         */
        public Uri fallbackOutputUri;
        public int videoQuality;
        public long sizeLimit;
        public MediaStoryData storyData;
    }

    /**
     * Runs three gates in order and returns false at the first that fails: multi-window support,
     * the call notice from FeatureDialogs, and at least 100 MiB free in the app's external files
     * directory.
     */
    public static boolean canLaunchCamera(Activity what, PickerOrigin why) {
        long availableBytes;
        boolean canLaunchCamera;
        Intrinsics.checkNotNullParameter(what, "activity");
        // When capture is not allowed, the multi-window check is skipped and the flag stays true,
        // so the later gates still run.
        if (isCaptureAllowed(what, why)) {
            if (what.isInMultiWindowMode()) {
                // In multi-window mode the activity must be reported as supported. Otherwise a
                // non-cancellable message with one OK button is shown and the result is false.
                if (!MediaUtils.getOrCreate(what, AppSettingsStore.KEY).isActivitySupported(what)) {
                    DialogBuilder withContext = MediaUtils.getOrCreate(what, AppSettingsStore.KEY).dialogBuilder().withContext(what);
                    withContext.setMessageRes(R.string.gallery_camera_error_multi);
                    withContext.disableCancel();
                    withContext.setPositiveButtonRes(R.string.ok, null);
                    withContext.show2();
                    canLaunchCamera = false;
                } else {
                    canLaunchCamera = true;
                }
            } else {
                canLaunchCamera = true;
            }
        } else {
            canLaunchCamera = true;
        }
        // Short-circuiting means the call notice is only considered after the multi-window gate
        // passed, so the two messages never appear together.
        if (!canLaunchCamera || FeatureDialogs.showUnavailableDialog(what)) {
            return false;
        }
        // getExternalFilesDir can return null when shared storage is unavailable. That case counts
        // as zero free bytes and fails the storage gate.
        File externalFilesDir = what.getExternalFilesDir(null);
        String absolutePath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
        if (absolutePath != null) {
            Object result;
            // A throwing StatFs constructor is caught, so a bad path cannot crash the check. If
            // the check below returns non-null, result is cleared and the space counts as zero.
            try {
                result = new StatFs(absolutePath);
            } catch (Throwable th) {
                result = i_2.a(th);
            }
            if (h_2.a(result) != null) {
                result = null;
            }
            StatFs statFs = (StatFs) result;
            if (statFs != null) {
                // For example, 25,000 free blocks of 4,096 bytes give 102,400,000 bytes, computed
                // in long.
                availableBytes = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
            } else {
                availableBytes = 0;
            }
        } else {
            availableBytes = 0;
        }
        // The threshold is 104,857,600 bytes. The 102,400,000 from the example above falls short,
        // so the warning shows and false is returned. An exact match passes.
        if (availableBytes < 1024 * 1024 * 100) {
            WarningDialogs.showWarningDialog(what, R.string.storage_warn_dialog_title);
            return false;
        }
        return true;
    }

    /**
     * Returns false while isInCall reports true, or when the origin's ordinal is 3 or 25. Because
     * ordinals are compared, reordering PickerOrigin changes which origins are refused, and a null
     * origin throws.
     */
    public static boolean isCaptureAllowed(Context context, PickerOrigin pickerOrigin) {
        if (!MediaUtils.getOrCreate(context, AppSettingsStore.KEY).isInCall()) {
            int ordinal = pickerOrigin.ordinal();
            if (ordinal != 3 && ordinal != 25) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the activity and a single params instance for its lifetime. launch writes into that
     * instance, not into a copy.
     */
    public static final class CameraPickerBuilder {
        public final Activity activity;
        public final CameraPickerParams params;

        /**
         * Sets the defaults the rest relies on: videoQuality 1, and -1 for size and duration so
         * that putParamsExtras omits them. The action string later picks the system route.
         */
        public CameraPickerBuilder(FragmentActivity what, String why) {
            Intrinsics.checkNotNullParameter(what, "activity");
            this.activity = what;
            CameraPickerParams cameraPickerParams = new CameraPickerParams();
            cameraPickerParams.videoQuality = 1;
            cameraPickerParams.sizeLimit = -1L;
            cameraPickerParams.durationLimit = -1L;
            cameraPickerParams.callerType = PickerOrigin.UNKNOWN;
            cameraPickerParams.pickerType = MediaPickerType.NORMAL;
            this.params = cameraPickerParams;
            this.params.action = why;
        }

        /**
         * Used by both launch routes. With only the constructor defaults and no outputUri, just
         * videoQuality=1 is written.
         */
        public static void putParamsExtras(Intent intent, CameraPickerParams p) {
            int i = p.videoQuality;
            if (i != -1) {
                intent.putExtra("android.intent.extra.videoQuality", i);
            }
            long j2 = p.sizeLimit;
            if (j2 != -1) {
                intent.putExtra("android.intent.extra.sizeLimit", j2);
            }
            long j3 = p.durationLimit;
            if (j3 != -1) {
                intent.putExtra("android.intent.extra.durationLimit", j3);
            }
            Uri uri = p.outputUri;
            if (uri != null) {
                intent.putExtra("output", uri);
            }
        }

        /**
         * Copies the arguments into params and then picks a route: the in-app editor when capture
         * is allowed and useSystemCamera is false, otherwise a system camera Intent. onResult gets
         * ExternalData, or null when canLaunchCamera refuses or the choice dialog is cancelled. In
         * the dialog case the call comes later, after the user picks.
         */
        public final void launch(PickerOrigin callerType, MediaPickerType pickerType, String rootMediaLocation, boolean gifSupport, boolean agifSupportPicker, boolean useSystemCamera, boolean cropSupport, boolean avatarSupport, boolean usedOnlyAvatar, boolean cropCircle, boolean silentMessageSupport, MediaOcrData mediaOcrData, CameraMode preferredCameraMode, boolean textSupport, String preferredAvatarId, Integer preferredTortaRenId, String preferredAvatarBackgroundId, String avatarFriendMid, AldaTroButtonAvailable aldaTroButtonAvailable, boolean fromProfileHomeForTs, boolean skipEditing, l_2<? super ExternalData, Unit> function1) {
            ExternalData externalData;
            l_2<? super ExternalData, Unit> onResult = function1;
            CameraPickerParams cameraPickerParams = this.params;
            cameraPickerParams.callerType = callerType;
            cameraPickerParams.pickerType = pickerType;
            cameraPickerParams.rootMediaLocation = rootMediaLocation;
            cameraPickerParams.gifSupport = gifSupport;
            cameraPickerParams.agifSupportPicker = agifSupportPicker;
            cameraPickerParams.avatarSupport = avatarSupport;
            cameraPickerParams.usedOnlyAvatar = usedOnlyAvatar;
            cameraPickerParams.cropSupport = cropSupport;
            cameraPickerParams.silentMessageSupport = silentMessageSupport;
            cameraPickerParams.cropCircle = cropCircle;
            cameraPickerParams.ocrData = mediaOcrData;
            // An already-set preferredCameraMode wins over the argument, and a null argument never
            // clears it.
            if (cameraPickerParams.preferredCameraMode == null && preferredCameraMode != null) {
                cameraPickerParams.preferredCameraMode = preferredCameraMode;
            }
            cameraPickerParams.textSupport = textSupport;
            cameraPickerParams.preferredAvatarId = preferredAvatarId;
            cameraPickerParams.preferredTortaRenId = preferredTortaRenId;
            cameraPickerParams.preferredAvatarBackgroundId = preferredAvatarBackgroundId;
            cameraPickerParams.avatarFriendMid = avatarFriendMid;
            cameraPickerParams.editorButtonAvailable = aldaTroButtonAvailable;
            cameraPickerParams.fromProfileHomeForTs = fromProfileHomeForTs;
            cameraPickerParams.skipEditing = skipEditing;
            Activity activity = this.activity;
            // Refused capture, whether in a call or from a blocked origin, falls through to the
            // system route below rather than returning null here.
            if (isCaptureAllowed(activity, callerType) && !useSystemCamera) {
                if (canLaunchCamera(activity, callerType)) {
                    // All params fields but fallbackOutputUri can reach this Intent. The optional
                    // ids and story data are added only when non-null, while booleans, ocrData and
                    // schemeParam are always written.
                    Intent pickerIntent = ((EditorFeature) MediaUtils.getOrCreate(activity, EditorFeature.instance)).createIntent(activity);
                    CameraPickerParams pickerParams = this.params;
                    pickerIntent.setAction(pickerParams.action);
                    pickerIntent.putExtra("picker.caller.type", pickerParams.callerType);
                    pickerIntent.putExtra("picker.root.media.location", pickerParams.rootMediaLocation);
                    pickerIntent.putExtra("camera.fixed.ratio", pickerParams.fixedRatio);
                    pickerIntent.putExtra("camera.fixed.facing", pickerParams.fixedFacing);
                    pickerIntent.putExtra("camera.gif.support", pickerParams.gifSupport);
                    pickerIntent.putExtra("camera.agif.support.picker", pickerParams.agifSupportPicker);
                    pickerIntent.putExtra("camera.avatar.support", pickerParams.avatarSupport);
                    pickerIntent.putExtra("camera.used.only.avatar", pickerParams.usedOnlyAvatar);
                    pickerIntent.putExtra("camera.crop.support", pickerParams.cropSupport);
                    pickerIntent.putExtra("camera.silentmessage.support", pickerParams.silentMessageSupport);
                    pickerIntent.putExtra("camera.crop.circle", pickerParams.cropCircle);
                    pickerIntent.putExtra("camera.ocr.data", pickerParams.ocrData);
                    pickerIntent.putExtra("camera.scheme.param", pickerParams.schemeParam);
                    CameraMode cameraMode = pickerParams.preferredCameraMode;
                    // The mode travels as its enum name, or as null when none was set.
                    pickerIntent.putExtra("camera.preferred.camera.mode", cameraMode != null ? cameraMode.name() : null);
                    pickerIntent.putExtra("picker.type", pickerParams.pickerType);
                    pickerIntent.putExtra("camera.hide.picker.icon", pickerParams.hideIcon);
                    pickerIntent.putExtra("camera.vr.support", pickerParams.vrSupport);
                    pickerIntent.putExtra("camera.editor.video.data.only", pickerParams.editorVideoDataOnly);
                    pickerIntent.putExtra("camera.text.support", pickerParams.textSupport);
                    pickerIntent.putExtra("camera.editor.button.available", pickerParams.editorButtonAvailable);
                    pickerIntent.putExtra("camera.from.profile.home.for.ts", pickerParams.fromProfileHomeForTs);
                    pickerIntent.putExtra("camera.skip.editing", pickerParams.skipEditing);
                    String avatarId = pickerParams.preferredAvatarId;
                    if (avatarId != null) {
                        pickerIntent.putExtra("camera.preferred.avatar.id", avatarId);
                    }
                    Integer gestureId = pickerParams.preferredTortaRenId;
                    if (gestureId != null) {
                        pickerIntent.putExtra("camera.preferred.avatar.gesture_id", gestureId);
                    }
                    String backgroundId = pickerParams.preferredAvatarBackgroundId;
                    if (backgroundId != null) {
                        pickerIntent.putExtra("camera.preferred.avatar.background_id", backgroundId);
                    }
                    String friendMid = pickerParams.avatarFriendMid;
                    if (friendMid != null) {
                        pickerIntent.putExtra("camera.avatar.friend.mid", friendMid);
                    }
                    MediaStoryData mediaStoryData = pickerParams.storyData;
                    if (mediaStoryData != null) {
                        pickerIntent.putExtra("camera.story.data", mediaStoryData);
                    }
                    putParamsExtras(pickerIntent, pickerParams);
                    externalData = new ExternalData(pickerIntent);
                } else {
                    externalData = null;
                }
                // On this route onResult is called synchronously, with null when canLaunchCamera
                // refused.
                onResult.c(externalData);
                return;
            }
            this.params.callerType = callerType;
            // The gates run before any dialog, so a refused launch reports null at once.
            if (!canLaunchCamera(activity, callerType)) {
                onResult.c(null);
                return;
            }
            CaptureResultAction callback = new CaptureResultAction(onResult, this);
            String action = this.params.action;
            // Any other action goes straight to CaptureResultAction. A null action yields a null
            // result, and a custom action keeps outputUri unchanged.
            if (!Intrinsics.areEqual(action, "android.media.action.IMAGE_AND_VIDEO_CAPTURE")) {
                callback.c(action);
                return;
            }
            // Let the user choose between taking a photo and recording a video
            CaptureResultHandler what = new CaptureResultHandler(callback);
            // Kind 0 maps item 0 to photo and item 1 to video, which matches the order of items
            // below.
            DialogClickListener dialogClickListener = new DialogClickListener(0, what);
            String[] items = {activity.getResources().getString(R.string.chathistory_attach_dialog_label_camera),
                    activity.getResources().getString(R.string.chathistory_attach_dialog_label_movie_camera)};
            // A cancel reports null, so onResult is still answered.
            DialogCancelListener cancelListener = new DialogCancelListener(what);
            DialogBuilder withContext = MediaUtils.getOrCreate(activity, AppSettingsStore.KEY).dialogBuilder().withContext(activity);
            withContext.setItems2(items, dialogClickListener);
            withContext.setOnCancelListener2(cancelListener);
            withContext.show2();
        }
    }
}
