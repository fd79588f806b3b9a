/*
 * Keeps the state of one media picker request and wires its helpers together. The constructor
 * builds a controller, an item manager, an external delegate for camera and external pickers, and
 * a camera launcher, each given this session. configure stores the request id and params, derives
 * the gallery renderer, and registers the delegate's seven activity-result launchers under keys
 * ending in the request id. saveState and restoreState carry the request, the selection counts,
 * the edited and selected item lists, the camera temp file and the pending camera options through
 * a Bundle, with the item lists written to and read from files on IO coroutines.
 */
package app.media.picker;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;

import androidx.fragment.app.FragmentActivity;

import app.bundle.BundleFileReaders;
import app.bundle.CameraOptionsReaders;
import app.bundle.LocationParcelReaders;
import app.bundle.ParcelableReaders;
import app.gallery.MediaPickerCallbacks;
import app.media.detail.CameraLauncher;
import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaPickerHelper;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import app.media.external.ActivityResultHandler;
import app.media.external.BooleanResultHandler;
import app.media.external.CameraOptions;
import app.media.external.MediaExternalDelegate;
import app.media.external.PermissionResultHandler;
import app.media.external.ResultRouter;
import gallery2.GalleryLocalImageRenderer;
import app.core.CropRatioLabels;
import app.media.MediaItemManager;
import app.media.RestoreInstanceStateLoaderKt;
import app.media.SaveFilesTaskKt;
import app.media.io.MediaCacheDirs;
import app.plugin.AppSettingsStore;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PickerSession {

    public final MediaPickerController processor;
    public final PendingFlag pendingFlag;
    public final DialogTracker dialogTracker = new DialogTracker();
    public final MediaExternalDelegate externalDelegate;
    /**
     * Set only by configure. saveState writes it as it is, so a save made before configure stores
     * null params, and restoreState then restores nothing.
     */
    public MediaPickerHelper.MediaPickerParams requestParams;
    public GalleryLocalImageRenderer pickerConfig;
    /**
     * May be null; PickerDelayedNotifier reads it on each run and skips reporting while it is
     * null.
     */
    public MediaPickerCallbacks progressListener;
    public final MediaItemManager repository;
    public final CameraLauncher cameraHelper;
    /**
     * Set by configure and saved under key_id; it also ends each launcher key.
     */
    public int requestId;
    public PickerMediaItem currentItem;
    public final tr.c_2 executor;

    public PickerSession(AppSettingsStore repository, FragmentActivity activity) {
        super();
        // The settings store's executor is wrapped once, and the same wrapper is given to
        // MediaPickerController.
        ExecutorService executor = repository.getExecutor();
        this.executor = new tr.c_2(executor);
        // MediaItemManager and MediaPickerController receive this before externalDelegate,
        // cameraHelper and pendingFlag are assigned, so those fields are still null while their
        // constructors run.
        this.repository = new MediaItemManager(this);
        this.processor = new MediaPickerController(this, this.executor);
        this.externalDelegate = new MediaExternalDelegate(this, activity);
        this.cameraHelper = new CameraLauncher(this);
        this.pendingFlag = new PendingFlag();
    }

    public final void configure(int requestId, MediaPickerHelper.MediaPickerParams params) {
        this.requestId = requestId;
        this.requestParams = params;
        // A Size is made only when both counts are positive: 1 and 9 give Size(1, 9), and if
        // either is 0 or less the renderer gets null.
        Size supportedRatio = (params.minSelectableImageCount <= 0 || params.maxSelectableTotalCount <= 0)
                ? null
                : new Size(params.minSelectableImageCount, params.maxSelectableTotalCount);

        this.pickerConfig = new GalleryLocalImageRenderer(params.isSupportAgifExtension, supportedRatio);
        MediaExternalDelegate externalDelegate = this.externalDelegate;
        // Earlier launchers are dropped first because configure can run more than once, for
        // example again through restoreState.
        externalDelegate.unregisterLaunchers();
        FragmentActivity activity = externalDelegate.activity;
        // Launchers registered without a LifecycleOwner stay registered until they are
        // unregistered. Each key carries the request id, so sessions with different ids get
        // different keys.
        externalDelegate.cameraPermissionIntentLauncher = activity.getActivityResultRegistry().register(
                CropRatioLabels.concat("MediaExternalDelegate_camera_permission_intent_", requestId),
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultHandler(externalDelegate, 0));

        String cameraPermissionStringKey = CropRatioLabels.concat("MediaExternalDelegate_camera_permission_string_", requestId);
        ActivityResultContracts.RequestPermission permissionGrantedResultContract = new ActivityResultContracts.RequestPermission();
        BooleanResultHandler permissionGrantedResultHandler = new BooleanResultHandler(externalDelegate, 0);
        ActivityResultRegistry registry = activity.getActivityResultRegistry();

        externalDelegate.cameraPermissionStringLauncher = registry.register(
                cameraPermissionStringKey,
                permissionGrantedResultContract,
                permissionGrantedResultHandler);

        // Each MediaExternalContract gets the same string as its registry key.
        externalDelegate.mixCameraLauncher = registry.register(
                CropRatioLabels.concat("MediaExternalDelegate_mix_camera_", requestId),
                new MediaExternalDelegate.MediaExternalContract(CropRatioLabels.concat("MediaExternalDelegate_mix_camera_", requestId)),
                new ResultRouter(externalDelegate, 0));

        externalDelegate.imageCameraLauncher = registry.register(
                CropRatioLabels.concat("MediaExternalDelegate_image_camera_", requestId),
                new MediaExternalDelegate.MediaExternalContract(CropRatioLabels.concat("MediaExternalDelegate_image_camera_", requestId)),
                new PermissionResultHandler(0, externalDelegate));

        externalDelegate.videoCameraLauncher = registry.register(
                CropRatioLabels.concat("MediaExternalDelegate_video_camera_", requestId),
                new MediaExternalDelegate.MediaExternalContract(CropRatioLabels.concat("MediaExternalDelegate_video_camera_", requestId)),
                new PermissionResultHandler(0, externalDelegate));

        externalDelegate.allExternalPickerLauncher = registry.register(
                CropRatioLabels.concat("MediaExternalDelegate_all_external_picker_", requestId),
                new MediaExternalDelegate.MediaExternalContract(CropRatioLabels.concat("MediaExternalDelegate_all_external_picker_", requestId)),
                new ActivityResultHandler(externalDelegate, 1));

        externalDelegate.imageExternalPickerLauncher = registry.register(
                CropRatioLabels.concat("MediaExternalDelegate_image_external_picker_", requestId),
                new MediaExternalDelegate.MediaExternalContract(CropRatioLabels.concat("MediaExternalDelegate_image_external_picker_", requestId)),
                new BooleanResultHandler(externalDelegate, 1));

        // This key is built with plain concatenation, so request id 7 gives
        // MediaExternalDelegate_video_external_picker_7.
        externalDelegate.videoExternalPickerLauncher = registry.register(
                "MediaExternalDelegate_video_external_picker_" + requestId,
                new MediaExternalDelegate.MediaExternalContract("MediaExternalDelegate_video_external_picker_" + requestId),
                new ResultRouter(externalDelegate, 1));

        // Set only after all seven registrations return; if one throws, the flag keeps its earlier
        // value.
        externalDelegate.launchersRegistered = true;
    }

    public final void restoreState(Bundle bundle) {
        // A missing key_id reads as 0.
        int restoredRequestId = bundle.getInt("key_id");
        MediaPickerHelper.MediaPickerParams params = (MediaPickerHelper.MediaPickerParams) bundle.getParcelable("key_request_params");
        // Without saved params nothing is restored, not even the request id, and no launchers are
        // registered.
        if (params == null) {
            return;
        }

        // configure runs first, so the launchers are registered again before the item and camera
        // state below is restored.
        this.configure(restoredRequestId, params);
        MediaItemManager controller = this.repository;
        controller.getClass();
        int sdkInt = Build.VERSION.SDK_INT;

        Serializable bucketCountArray;
        // Below API 33 the untyped getter is used and a value of another type becomes null; from
        // API 33 the typed readers do the read.
        if (sdkInt < 33) {
            Serializable value = bundle.getSerializable("KEY_BUCKET_COUNT_ARRAY");
            bucketCountArray = value instanceof HashMap ? value : null;
        } else {
            bucketCountArray = ParcelableReaders.readBucketCountArray(bundle);
        }

        // A missing or mistyped bucket count map throws here, after configure has already run.
        Intrinsics.checkNotNull(bucketCountArray);
        controller.selectionCounts = (HashMap) bucketCountArray;
        // Missing sizes read as 0, and that count is passed to the loader below.
        int editedItemsSize = bundle.getInt("KEY_EDITED_ITEMS_SIZE");

        Uri editedItemsUri;
        if (sdkInt < 33) {
            Parcelable value = bundle.getParcelable("KEY_EDITED_ITEMS_FILE_URI");
            editedItemsUri = value instanceof Uri ? (Uri) value : null;
        } else {
            editedItemsUri = (Uri) LocationParcelReaders.readEditedItemsUri(bundle);
        }

        int selectedItemsSize = bundle.getInt("KEY_SELECTED_ITEMS_SIZE");

        Uri selectedItemsUri;
        if (sdkInt < 33) {
            Parcelable value = bundle.getParcelable("KEY_SELECTED_ITEMS_FILE_URI");
            selectedItemsUri = value instanceof Uri ? (Uri) value : null;
        } else {
            selectedItemsUri = (Uri) BundleFileReaders.readSelectedItemsUri(bundle);
        }

        // The item lists are reloaded from their files on an IO coroutine. restoreState returns
        // before that finishes, so the item manager may not have them yet right after the call.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> RestoreInstanceStateLoaderKt.restoreInstanceStateLoader(controller, editedItemsUri, editedItemsSize, selectedItemsUri, selectedItemsSize, (Continuation) continuation));

        MediaExternalDelegate externalDelegate = this.externalDelegate;
        externalDelegate.getClass();

        Serializable imageTempFile;
        if (sdkInt < 33) {
            Serializable value = bundle.getSerializable("bundleKeyTempFile");
            imageTempFile = value instanceof File ? value : null;
        } else {
            imageTempFile = BundleFileReaders.readTempFile(bundle);
        }

        // A missing entry leaves imageTempFile null, so a later saveState skips bundleKeyTempFile.
        externalDelegate.imageTempFile = imageTempFile instanceof File ? (File) imageTempFile : null;

        Serializable pendingOptions;
        if (sdkInt < 33) {
            Serializable value = bundle.getSerializable("bundleKeyStartCameraOptions");
            pendingOptions = value instanceof CameraOptions ? value : null;
        } else {
            pendingOptions = CameraOptionsReaders.readStartCameraOptions(bundle);
        }

        // A missing or mistyped entry leaves pendingOptions null, and saveState then writes
        // nothing for it.
        externalDelegate.pendingOptions = pendingOptions instanceof CameraOptions ? (CameraOptions) pendingOptions : null;
    }

    public final void saveState(Bundle bundle) {
        MediaItemManager repository;
        HashMap values;
        // These keys must match the ones restoreState reads.
        bundle.putInt("key_id", this.requestId);
        bundle.putParcelable("key_request_params", this.requestParams);
        repository = this.repository;
        repository.getClass();
        bundle.putSerializable("KEY_BUCKET_COUNT_ARRAY", repository.selectionCounts);
        values = repository.editedItems;
        // Only the counts go into the Bundle; the map entries are handed, together with the URI
        // keys, to the file-writing code below.
        bundle.putInt("KEY_EDITED_ITEMS_SIZE", values.values().size());
        LinkedHashMap temp = repository.selectedItems;
        bundle.putInt("KEY_SELECTED_ITEMS_SIZE", temp.values().size());
        File temp2 = repository.outputFile;

        // Once outputFile is set, later saves skip prepareOutputFile, store that file's URI and
        // write the current editedItems into it again, so the file matches the size saved above.
        if (temp2 == null) {
            repository.outputFile = MediaItemManager.prepareOutputFile(values, bundle, "KEY_EDITED_ITEMS_FILE_URI", MediaCacheDirs.Kind.EDITED);
        } else {
            Uri uri3 = Uri.fromFile(temp2);
            Intrinsics.checkNotNullExpressionValue(uri3, "fromFile(this)");
            bundle.putParcelable("KEY_EDITED_ITEMS_FILE_URI", uri3);
            // The write runs on an IO coroutine, so the Bundle can be stored before the file holds
            // the new entries.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> SaveFilesTaskKt.saveFilesTask(temp2, values, (Continuation) continuation));
        }

        File tempFile = repository.tempFile;
        // Selected items follow the same first-save and later-save split as edited items, with
        // tempFile as the file that is reused.
        if (tempFile == null) {
            repository.tempFile = MediaItemManager.prepareOutputFile(temp, bundle, "KEY_SELECTED_ITEMS_FILE_URI", MediaCacheDirs.Kind.SELECTED);
        } else {
            Uri uri = Uri.fromFile(tempFile);
            Intrinsics.checkNotNullExpressionValue(uri, "fromFile(this)");
            bundle.putParcelable("KEY_SELECTED_ITEMS_FILE_URI", uri);
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> SaveFilesTaskKt.saveFilesTask(tempFile, temp, (Continuation) continuation));
        }
        MediaExternalDelegate delegate = this.externalDelegate;
        delegate.getClass();
        File imageTempFile = delegate.imageTempFile;
        // Absent values are not written, so restoreState reads them back as null.
        if (imageTempFile != null) {
            bundle.putSerializable("bundleKeyTempFile", imageTempFile);
        }
        CameraOptions pendingOptions = delegate.pendingOptions;
        if (pendingOptions != null) {
            bundle.putSerializable("bundleKeyStartCameraOptions", pendingOptions);
        }
    }
}
