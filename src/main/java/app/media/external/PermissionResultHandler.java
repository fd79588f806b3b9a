/*
 * Activity result callback with two uses chosen by kind. Kind 0 forwards a camera app
 * ExternalLaunchResult to the delegate, as ResultRouter kind 0 does. Any other kind handles a
 * Boolean permission answer for FileDownloadManager: it takes the pending file list and the
 * edit-image flag out of the view model's saved state, then starts the download, opens an already
 * downloaded file, or ends the download with NO_PERMISSION.
 */
package app.media.external;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.SavedStateHandle;

import app.download.ui.DownloadError;
import app.download.ui.DownloadManagerViewModel;
import app.download.ui.FileDownloadManager;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import logging.AppLog;

final public class PermissionResultHandler implements ActivityResultCallback {
    final public int kind;
    public final Object target;
    public PermissionResultHandler(int n, Object obj){
        super();
        this.kind = n;
        this.target = obj;
    }


    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0: {
                MediaExternalDelegate delegate = (MediaExternalDelegate) this.target;
                ExternalLaunchResult result = (ExternalLaunchResult) obj;
                Intrinsics.checkNotNullParameter(delegate, "this$0");
                Intrinsics.checkNotNullExpressionValue(result, "it");
                delegate.createMediaItemFromCameraApp2(result);
                return;
            }
            default: {
                FileDownloadManager downloadManager = (FileDownloadManager) this.target;
                boolean z = (Boolean) obj;


                DownloadManagerViewModel downloadManagerViewModel;


                Intrinsics.checkNotNullParameter(downloadManager, "this$0");
                downloadManagerViewModel = downloadManager.downloadStore;
                downloadManagerViewModel.getClass();

                // Both pending values are read from saved state and cleared in one go.
                KProperty<Object>[] properties = DownloadManagerViewModel.delegatedProperties;
                String filesKey = properties[0].getName();
                SavedStateHandle savedStateHandle = downloadManagerViewModel.savedStateHandle;
                // The list is cleared even when it is null, so a repeated callback finds nothing
                // pending and does nothing.
                List downloadStoreFiles = (List) savedStateHandle.get(filesKey);
                savedStateHandle.set(properties[0].getName(), null);
                // With no pending list, the flag is neither read nor cleared, and no download
                // state changes.
                if (downloadStoreFiles != null) {
                    String flagKey = properties[1].getName();
                    SavedStateHandle flagStateHandle = downloadManagerViewModel.savedStateHandle;
                    Boolean editImageRequest = (Boolean) flagStateHandle.get(flagKey);
                    flagStateHandle.set(properties[1].getName(), null);
                    // A missing flag counts as a plain download.
                    boolean isEditImageDownloadRequest = editImageRequest != null ? editImageRequest.booleanValue() : false;
                    if (z) {
                        // For example, a grant with the flag false and files [a, b] calls
                        // launchDownloadJob([a, b], false).
                        if (!isEditImageDownloadRequest) {
                            downloadManager.launchDownloadJob(downloadStoreFiles, false);
                        } else {
                            // Only the first file is tried; an empty list makes first throw
                            // NoSuchElementException.
                            String str = (String) CollectionsKt.first(downloadStoreFiles);
                            // Opening the existing file ends the handling; only when
                            // openDownloadedFile returns false is the whole list downloaded, with
                            // the edit flag true.
                            if (!downloadManager.downloadPolicy.openDownloadedFile(str)) {
                                downloadManager.launchDownloadJob(downloadStoreFiles, true);
                            }
                        }
                    } else {
                        // A denial leaves the pending files dropped, logs the denial, and ends the
                        // download with NO_PERMISSION.
                        AppLog.logger.log("Permission denied to download file");
                        downloadManagerViewModel.completeDownload(DownloadError.NO_PERMISSION);
                    }
                }
                return;
            }
        }

    }


}
