/*
 * Turns images into saved media entries. exportPickerMediaItem loads the item's bitmap on IO
 * through LoadBitmapCoroutine and picks PNG or JPEG from its MIME type. It then writes the bitmap
 * to a file with BitmapFileSaveTask and passes that file to exportImageFile. exportImageFile wraps
 * any image file in a single-entry MediaSaveRequest for MediaFileSaver and returns the first Uri
 * it saved.
 */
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
import gallery2.GalleryLocalImageRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class MediaImageFileExporter {

suspend fun exportPickerMediaItem(
    activity: Activity,
    mediaItem: PickerMediaItem,
    imageLoader: GalleryLocalImageRenderer,
    isOriginal: Boolean,
): Uri? {
    val bitmap: Bitmap = withContext(Dispatchers.IO) {
        LoadBitmapCoroutine(activity, mediaItem, imageLoader, this@MediaImageFileExporter, isOriginal).invoke()
    }
    // image/gif is re-encoded as PNG rather than GIF; any other value, for example image/webp,
    // becomes JPEG.
    val imageFormat = when (mediaItem.mimeType) {
        "image/png", "image/gif" -> ImageFormat2.PNG
        else -> ImageFormat2.JPEG
    }
    // The task is cast to a suspend function with a CoroutineScope receiver and invoked with the
    // IO scope; a null file skips the save and makes the method return null.
    val outputFile: File? = withContext(Dispatchers.IO) {
        (BitmapFileSaveTask(this@MediaImageFileExporter, activity, bitmap, imageFormat, null) as suspend CoroutineScope.() -> File?)
            .invoke(this)
    }
    return outputFile?.let {
        exportImageFile(activity, it, imageFormat)
    }
}

    suspend fun exportImageFile(
        context: Context,
        file: File,
        format: ImageFormat2,
    ): Uri? {
        // Hands the file to the media saver and returns the first saved Uri
        val mediaFileSaver: MediaFileSaver = MediaUtils.getComponent(context, MediaFileSaver)
        val entry = MediaFileEntry(
            Uri.fromFile(file),
            MediaMetadata.Image(System.currentTimeMillis().toString(), format.outputFormat),
        )
        val request = MediaSaveRequest(MediaCategory.Image, listOf(entry))
        val savedUris = mediaFileSaver.save(request, ConflictStrategy.Default)
        // Only one entry is sent, so only the first Uri matters; an empty result becomes null.
        return savedUris.firstOrNull()
    }

    /**
     * GIF has no Bitmap.CompressFormat and is never chosen by exportPickerMediaItem; only
     * outputFormat reaches the saver.
     */
    enum class ImageFormat2(
        val compressFormat: Bitmap.CompressFormat?,
        val outputFormat: OutputFormat,
    ) {
        PNG(Bitmap.CompressFormat.PNG, OutputFormat.PNG),
        JPEG(Bitmap.CompressFormat.JPEG, OutputFormat.JPG),
        GIF(null, OutputFormat.GIF)
    }
}
