package media.io

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import app.mediapicker.TrimCancelDialog
import com.linecorp.line.common.PickerMediaItem
import media.export.MediaVideoFileExporter
import java.io.File

/**
 * Saves a picked video to the gallery: an edited one is transcoded with its edits first (the
 * progress dialog shown meanwhile), an unedited one, or any when a copy is forced, is copied as it
 * is.
 */
class MediaFileExporter {

    suspend fun exportMediaItem(
        lifecycleOwner: LifecycleOwner,
        activity: Activity,
        mediaItem: PickerMediaItem,
        forceCopy: Boolean,
        progressDialog: TrimCancelDialog?,
    ): Uri? = getExportedVideoUri(lifecycleOwner, activity, mediaItem, forceCopy, progressDialog)

    suspend fun getExportedVideoUri(
        lifecycleOwner: LifecycleOwner,
        activity: Activity,
        mediaItem: PickerMediaItem,
        forceCopy: Boolean,
        progressDialog: TrimCancelDialog?,
    ): Uri? {
        val exporter = MediaVideoFileExporter()
        if (mediaItem.isEdited && !forceCopy) {
            // Confirming the dialog's cancel question cancels the dialog, which stops the transcoding.
            progressDialog?.cancelListener = TrimCancelDialog.CancelListener { progressDialog?.cancel() }
            return exporter.exportEditedVideo(activity, mediaItem, progressDialog)
        }
        val path = mediaItem.filePath ?: return null
        return exporter.copyOriginalVideoFileOrThrowException(activity, File(path))
    }
}
