package media.export

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.media5.ConflictStrategy
import app.media5.MediaCategory
import app.media5.MediaFileEntry
import app.media5.MediaFileSaver
import app.media5.MediaMetadata
import app.media5.MediaSaveRequest
import app.media5.OutputFormat
import app.aldatro.MediaUtils
import com.linecorp.line.common.PickerMediaItem
// PENDING(picker) import gallery2.GalleryLocalImageRenderer
// PENDING(picker) import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class MediaImageFileExporter {

// PENDING(picker) suspend fun exportPickerMediaItem(
// PENDING(picker)     activity: Activity,
// PENDING(picker)     mediaItem: PickerMediaItem,
// PENDING(picker)     imageLoader: GalleryLocalImageRenderer,
// PENDING(picker)     isOriginal: Boolean,
// PENDING(picker) ): Uri? {
// PENDING(picker)     val bitmap: Bitmap = withContext(Dispatchers.IO) {
// PENDING(picker)         LoadBitmapCoroutine(activity, mediaItem, imageLoader, this@MediaImageFileExporter, isOriginal).invoke()
// PENDING(picker)     }
// PENDING(picker)
// PENDING(picker)     // PNG and GIF sources are re-encoded as PNG, which keeps alpha; everything else becomes
// PENDING(picker)     // JPEG.
// PENDING(picker)     val imageFormat = when (mediaItem.mimeType) {
// PENDING(picker)         "image/png", "image/gif" -> ImageFormat2.PNG
// PENDING(picker)         else -> ImageFormat2.JPEG
// PENDING(picker)     }
// PENDING(picker)
// PENDING(picker)     val outputFile: File? = withContext(Dispatchers.IO) {
// PENDING(picker)         (BitmapFileSaveTask(this@MediaImageFileExporter, activity, bitmap, imageFormat, null) as suspend CoroutineScope.() -> File?)
// PENDING(picker)             .invoke(this)
// PENDING(picker)     }
// PENDING(picker)
// PENDING(picker)     // A null file from the save task yields a null Uri instead of an exception.
// PENDING(picker)     return outputFile?.let {
// PENDING(picker)         exportImageFile(activity, it, imageFormat)
// PENDING(picker)     }
// PENDING(picker) }

    suspend fun exportImageFile(
        context: Context,
        file: File,
        format: ImageFormat2,
    ): Uri? {
        // Hands the file to the media saver and returns the first saved Uri
        val mediaFileSaver: MediaFileSaver = MediaUtils.getComponent(context, MediaFileSaver)
        // The display name is the current time in milliseconds, so two exports in the same
        // millisecond share a name; ConflictStrategy.Default decides the outcome.
        val entry = MediaFileEntry(
            Uri.fromFile(file),
            MediaMetadata.Image(System.currentTimeMillis().toString(), format.outputFormat),
        )
        val request = MediaSaveRequest(MediaCategory.Image, listOf(entry))
        val savedUris = mediaFileSaver.save(request, ConflictStrategy.Default)
        // Returns null when the saver reports no Uri.
        return savedUris.firstOrNull()
    }

    enum class ImageFormat2(
        val compressFormat: Bitmap.CompressFormat?,
        val outputFormat: OutputFormat,
    ) {
        PNG(Bitmap.CompressFormat.PNG, OutputFormat.PNG),
        JPEG(Bitmap.CompressFormat.JPEG, OutputFormat.JPG),
        /**
         * Bitmap.CompressFormat has no GIF value, so compressFormat is null here.
         */
        GIF(null, OutputFormat.GIF)
    }
}
