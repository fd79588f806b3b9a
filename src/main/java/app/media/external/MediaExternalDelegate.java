package app.media.external;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.diagnostics.Logger2;
import app.media.MediaLoadTask;
import app.media.picker.PickerSession;
import app.mediaedit.DetailController;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.base.item.InstanceTypeItemList;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.lorlevik.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Starts the device's camera app and other apps' pickers for the picker session, and turns what
 * they give back into selected media items. The launchers are registered by the session's
 * configure, under keys that carry the request id.
 */
public final class MediaExternalDelegate {

    /** Told when the camera was left without a picture, or failed. */
    public interface Listener {
        void onCanceled();

        void handleCameraError(RuntimeException e);
    }

    /** Told when another app's picker could not be opened or failed. */
    public interface ErrorListener {
        void showPickerError(RuntimeException e);
    }

    /**
     * Launches the given Intent and hands back the result with the key it was registered under.
     */
    public static final class MediaExternalContract extends ActivityResultContract<Intent, ExternalLaunchResult> {
        public final String requestKey;

        public MediaExternalContract(String requestKey) {
            this.requestKey = requestKey;
        }

        @Override
        public Intent createIntent(Context context, Intent input) {
            return input;
        }

        @Override
        public ExternalLaunchResult parseResult(int resultCode, Intent intent) {
            return new ExternalLaunchResult(this.requestKey, resultCode, intent);
        }
    }

    public final PickerSession mediaContext;
    public final FragmentActivity activity;
    public ActivityResultLauncher cameraPermissionIntentLauncher;
    public ActivityResultLauncher cameraPermissionStringLauncher;
    public ActivityResultLauncher mixCameraLauncher;
    public ActivityResultLauncher imageCameraLauncher;
    public ActivityResultLauncher videoCameraLauncher;
    public ActivityResultLauncher allExternalPickerLauncher;
    public ActivityResultLauncher imageExternalPickerLauncher;
    public ActivityResultLauncher videoExternalPickerLauncher;
    public boolean launchersRegistered;
    public File imageTempFile;
    public CameraOptions pendingOptions;
    public Listener listener;
    public ErrorListener errorListener;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public MediaExternalDelegate(PickerSession mediaContext, FragmentActivity activity) {
        this.mediaContext = mediaContext;
        this.activity = activity;
    }

    /**
     * Without the camera permission the options wait in pendingOptions while it is asked for.
     * Images and videos together open a chooser of both cameras, videos alone the video camera,
     * otherwise the photo camera, which writes into imageTempFile.
     */
    public final void startCamera(CameraOptions options) {
        if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            this.pendingOptions = options;
            this.cameraPermissionStringLauncher.launch("android.permission.CAMERA");
            return;
        }
        this.pendingOptions = null;
        MediaPickerHelper.MediaPickerParams params = mediaContext.requestParams;
        boolean video = params != null && params.isEnabledVideoOption;
        boolean image = params == null || params.isEnabledStoryOption || !video;
        try {
            Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (!image) {
                new VideoCameraResult(this).invoke(new ExternalData(videoIntent));
                return;
            }
            File dir = new File(activity.getCacheDir(), "captured_media");
            dir.mkdirs();
            this.imageTempFile = new File(dir, System.currentTimeMillis() + ".jpg");
            Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imageTempFile);
            Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            imageIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (video) {
                Intent chooser = Intent.createChooser(imageIntent, null);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{videoIntent});
                new MixCameraResult(this).invoke(new ExternalData(chooser));
            } else {
                new ImageCameraResult(this).invoke(new ExternalData(imageIntent));
            }
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.handleCameraError(e);
            }
        }
    }

    public final void startCameraAfterPermission(boolean granted) {
        CameraOptions options = this.pendingOptions;
        this.pendingOptions = null;
        if (granted && options != null) {
            startCamera(options);
        } else if (listener != null) {
            listener.onCanceled();
        }
    }

    /**
     * A photo is read from imageTempFile, a video from the Uri the camera app returns. Anything but
     * RESULT_OK, or a result with neither, counts as a cancel.
     */
    public final void createMediaItemFromCameraApp2(ExternalLaunchResult result) {
        File file = this.imageTempFile;
        this.imageTempFile = null;
        List<Uri> uris = new ArrayList<>();
        int type = 0;
        if (result.resultCode == Activity.RESULT_OK) {
            if (file != null && file.length() > 0) {
                uris.add(Uri.fromFile(file));
            } else if (result.data != null && result.data.getData() != null) {
                uris.add(result.data.getData());
                type = 1;
            }
        }
        if (uris.isEmpty()) {
            if (file != null) {
                file.delete();
            }
            if (listener != null) {
                listener.onCanceled();
            }
            return;
        }
        createMediaItems(uris, type);
    }

    /** Takes the one Uri or the several of a ClipData that the other app's picker returns. */
    public final void createMediaItemFromExternalPicker(ExternalLaunchResult result) {
        Intent data = result.data;
        if (result.resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String mimeType = activity.getContentResolver().getType(uri);
            List<Uri> one = new ArrayList<>();
            one.add(uri);
            createMediaItems(one, mimeType != null && mimeType.startsWith("video/") ? 1 : 0);
        }
    }

    /** Each item is made off the main thread, then selected in the session (and opened, camera first). */
    public final void createMediaItems(List<Uri> uris, int type) {
        for (Uri uri : uris) {
            disposables.add(Single.fromCallable(new MediaLoadTask(mediaContext.repository, activity, uri, type))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(item -> {
                                mediaContext.repository.selectMediaItemDefault(activity, item);
                                // Opened camera first, the picker goes on to the item just taken.
                                if (mediaContext.cameraHelper.isAvailable() && listener instanceof DetailController) {
                                    ((DetailController) listener).navigateToItem(new InstanceTypeItemList(item), 0);
                                }
                            },
                            error -> {
                                Logger2.error("MediaExternalDelegate", "Failed to create a media item.", error);
                                if (errorListener != null) {
                                    errorListener.showPickerError(new RuntimeException(error));
                                }
                            }));
        }
    }

    /**
     * Asks before another app is opened; once confirmed in this session it is not asked again.
     */
    public final void showConfirmDialog(int messageResId, Function1 confirmAction) {
        if (mediaContext.dialogTracker.confirmed) {
            confirmAction.invoke(Boolean.TRUE);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(messageResId)
                .setPositiveButton(R.string.confirm, new ClickAction(this, 0, confirmAction))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(new CancelAction(0, confirmAction))
                .show();
    }

    public final void unregisterLaunchers() {
        if (!launchersRegistered) {
            return;
        }
        ActivityResultLauncher[] launchers = {cameraPermissionIntentLauncher, cameraPermissionStringLauncher,
                mixCameraLauncher, imageCameraLauncher, videoCameraLauncher, allExternalPickerLauncher,
                imageExternalPickerLauncher, videoExternalPickerLauncher};
        for (ActivityResultLauncher launcher : launchers) {
            if (launcher != null) {
                launcher.unregister();
            }
        }
        launchersRegistered = false;
    }

    public final void dispose() {
        disposables.clear();
        unregisterLaunchers();
    }
}
