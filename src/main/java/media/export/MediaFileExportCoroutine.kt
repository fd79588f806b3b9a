/*
 * Exports a picker media item to a saved Uri and reports the outcome through onSuccess or onError,
 * showing an optional progress dialog around the work. Images, which have mediaType 0, go through
 * MediaImageFileExporter. They are exported either straight from the stored file or by reloading
 * and re-encoding the bitmap through the image loader. Every other media type goes to
 * MediaFileExporter.exportMediaItem. The exports wrapped in try blocks dismiss the dialog and call
 * onError, then return early. Otherwise the dialog is dismissed once at the end, and the Uri's
 * nullness decides which callback runs.
 */
package media.export

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import app.mediapicker.TrimCancelDialog
import app.aldatro.MediaUtils
import app.plugin.MediaItemHandler
import media.io.MediaFileExporter
import com.linecorp.line.common.PickerMediaItem
import gallery2.GalleryLocalImageRenderer
import java.io.File

internal class MediaFileExportCoroutine(
    private val showProgress: Boolean,
    private val mediaItem: PickerMediaItem,
    private val forceCopy: Boolean,
    private val progressDialog: Dialog?,
    private val mediaExporter: MediaFileExporter,
    private val activity: Activity,
    private val imageLoader: GalleryLocalImageRenderer,
    private val isOriginal: Boolean,
    private val onSuccess: (Uri) -> Unit,
    private val onError: (Throwable) -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val progressCallback: TrimCancelDialog?,
) {

    suspend operator fun invoke() {
        progressDialog?.run {
            // The dialog is shown only when progress is wanted, the item is not editable media and
            // copying is not forced, but dismiss is called later whatever happened here.
            if (showProgress && !MediaUtils.isEditableMedia(mediaItem) && !forceCopy) {
                show()
            }
        }

        val outputUri: Uri? = if (mediaItem.mediaType == 0) {
            val imageExporter = MediaImageFileExporter()
            // The direct file export is used only for an unedited, non-original image when the
            // MediaItemHandler component reports itself unavailable; every other image is reloaded
            // as a bitmap.
            if (!mediaItem.isEdited && !isOriginal &&
                !MediaUtils.getComponent(activity, MediaItemHandler.KEY).isAvailable(activity)
            ) {
                // Export the image file as stored, falling back to the cached copy
                val filePath = mediaItem.filePath ?: mediaItem.cacheFilePath
                // An empty path yields null, which ends in onError with IllegalArgumentException
                // below.
                if (filePath.isNotEmpty()) {
                    imageExporter.exportImageFile(
                        activity,
                        File(filePath),
                        MediaImageFileExporter.ImageFormat2.JPEG,
                    )
                } else {
                    null
                }
            } else {
                // Failures while loading or saving the bitmap are caught here, so the dialog
                // closes before onError runs.
                try {
                    imageExporter.exportPickerMediaItem(
                        activity,
                        mediaItem,
                        imageLoader,
                        isOriginal,
                    )
                } catch (throwable: Throwable) {
                    progressDialog?.dismiss()
                    onError(throwable)
                    return
                }
            }
        } else {
            try {
                // Every mediaType other than 0 takes this branch, with forceCopy and the trim
                // cancel dialog passed through unchanged.
                mediaExporter.exportMediaItem(
                    lifecycleOwner,
                    activity,
                    mediaItem,
                    forceCopy,
                    progressCallback,
                )
            } catch (throwable: Throwable) {
                // Returning here skips the shared dismiss and null
                // check, so onError runs exactly once.
                progressDialog?.dismiss()
                onError(throwable)
                return
            }
        }

        progressDialog?.dismiss()

        // A null Uri reaches onError as an IllegalArgumentException, so each completed run ends in
        // exactly one callback.
        if (outputUri != null) {
            onSuccess(outputUri)
        } else {
            onError(IllegalArgumentException("outputUri is null."))
        }
    }
}
