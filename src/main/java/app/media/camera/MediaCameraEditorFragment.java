/*
 * Sets up the camera-then-edit flow of the media picker on top of DetailController. It supplies
 * one factory method per editing tool config, each built around this controller. It starts the
 * camera when the fragment is created with no bundle. It also lazily creates one
 * CameraEditorController that serves as the picker facade. A cancelled capture reports an empty
 * item list to the session's progress listener, and the storage permissions it requests depend on
 * whether scoped storage is active.
 */
package app.media.camera;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.camera.editor.EditorHost;
import app.diagnostics.Logger2;
import app.editor.facade.CameraEditorController;
import facade.PickerItem;
import app.gallery.MediaPickerCallbacks;
import app.gallery.MediaPickerListener;
import app.media.external.CameraOptions;
import app.mediaedit.DetailController;
import app.aldatro.MediaDetailFragment;
import app.aldatro.MediaUtils;
import app.ocr.DetailAldaTroListener;
import app.ocr.EditorStateCallbackDispatcher;
import app.ocr.AldaTroArgsHolder;
import app.ocr.AldaTroEventForwarder;
import app.ocr.AldaTroHostFragment;
import app.ocr.AldaTroLifecycleListener;
import app.ocr.AldaTroRelay;
import app.ocr.AldaTroStickerListener;
import app.ocr.AldaTroViewHolder;
import app.ocr.OcrActionHandler;
import app.ocr.StickerActionHandler;
import app.permission.PermissionSet;

import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.uri.MediaPickerUriParams;

import mediapicker.events.ViewIds;

import java.util.ArrayList;

public final class MediaCameraEditorFragment extends DetailController {
    /**
     * Created on first use by createFacade or onFragmentActivityCreated and reused after that, so
     * both paths hand out the same instance.
     */
    public CameraEditorController editorController;

    public MediaCameraEditorFragment(AppCompatActivity activity, MediaPickerHelper.MediaPickerParams helperParams,
                                     ViewIds listener) {
        super(activity, helperParams, listener);
    }

    /**
     * The base cancel handling runs first. Then an empty list is sent, so a listener waiting for
     * loaded items still gets a result. With no listener set, only the log line is written.
     */
    @Override
    public final void onCanceled() {
        super.onCanceled();
        Logger2.log("MP_LineCameraEditor", "Canceled to take a picture or video");
        MediaPickerCallbacks callbacks = pickerSession.progressListener;
        if (callbacks != null) {
            callbacks.onItemsLoaded(new ArrayList<>());
        }
    }

    @Override
    public final AldaTroLifecycleListener newAvatarConfig() {
        return new AldaTroLifecycleListener(this);
    }

    @Override
    public final AldaTroRelay newCropConfig() {
        return new AldaTroRelay(this);
    }

    @Override
    public final DetailAldaTroListener newDetailConfig() {
        return new DetailAldaTroListener(this);
    }

    @Override
    public final AldaTroHostFragment newDoodleConfig() {
        return new AldaTroHostFragment(this);
    }

    @Override
    public final AldaTroViewHolder newFilterConfig() {
        return new AldaTroViewHolder(this);
    }

    @Override
    public final AldaTroEventForwarder newLocationSearchConfig() {
        return new AldaTroEventForwarder(this);
    }

    /**
     * Unlike the other factories, this one builds nothing here and delegates to newActionConfig
     * from the base class.
     */
    @Override
    public final EditorStateCallbackDispatcher newValraRelConfig() {
        return newActionConfig();
    }

    @Override
    public final OcrActionHandler newOcrConfig() {
        return new OcrActionHandler(this);
    }

    @Override
    public final StickerActionHandler newStickerConfig() {
        return new StickerActionHandler(this);
    }

    @Override
    public final AldaTroStickerListener newTextConfig() {
        return new AldaTroStickerListener(this);
    }

    @Override
    public final AldaTroArgsHolder newTrimConfig() {
        return new AldaTroArgsHolder(this);
    }

    /**
     * Acts only when the session listener is a MediaPickerListener and the fragment is an
     * EditorHost; in every other case it does nothing. The editor controller is created, if still
     * missing, before the listener is called.
     */
    @Override
    public final void onFragmentActivityCreated(Fragment fragment) {
        MediaPickerCallbacks listener = pickerSession.progressListener;
        if (listener instanceof MediaPickerListener && (fragment instanceof EditorHost)) {
            MediaPickerListener editorCallback = (MediaPickerListener) listener;
            if (this.editorController == null) {
                this.editorController = new CameraEditorController(this);
            }
            editorCallback.onDestroy();
        }
    }

    /**
     * Starting the camera only when the bundle is null keeps it from being launched again when a
     * saved state is passed in. The options are always the defaults.
     */
    @Override
    public final void onFragmentCreated(Bundle bundle) {
        super.onFragmentCreated(bundle);
        if (bundle == null) {
            CameraOptions.Config cameraOptions = CameraOptions.DEFAULT;
            Logger2.log("MP_DetailController", "startCamera(): options=" + cameraOptions);
            pickerSession.externalDelegate.startCamera(cameraOptions);
        }
    }

    @Override
    public final PickerItem createFacade() {
        if (this.editorController == null) {
            this.editorController = new CameraEditorController(this);
        }
        return this.editorController;
    }

    /**
     * With whole set, the full media camera set is returned. Otherwise, the read-storage variant
     * is returned while scoped storage is active and the general storage variant when it is not.
     */
    @Override
    public final String[] getPermissions(boolean whole) {
        if (whole) {
            return PermissionSet.MEDIA_CAMERA_PERMISSIONS;
        }
        return MediaUtils.isScopedStorageActive() ? PermissionSet.READ_STORAGE_CAMERA_PERMISSIONS : PermissionSet.STORAGE_CAMERA_PERMISSIONS;
    }

    /**
     * Returns true when the base class is ready or the detail fragment shows an avatar intro, and
     * false when there is no detail fragment. On the last false path it also marks the request's
     * URI params editable when they exist, so a readiness check has this side effect.
     */
    @Override
    public final boolean isReady() {
        if (super.isReady()) {
            return true;
        }
        MediaDetailFragment detailFragment = this.detailFragment;
        if (detailFragment == null) {
            return false;
        }
        if (detailFragment.showAvatarIntroIfNeeded()) {
            return true;
        }
        MediaPickerUriParams uriParams = pickerSession.requestParams.mediaPickerUriParams;
        if (uriParams != null) {
            uriParams.isEditable = true;
        }
        return false;
    }
}
