/*
 * Writes a bitmap to a JPEG file on the IO dispatcher via BitmapFileSaveTask and hands it to
 * exportImageFile. A missing file or an empty save result returns null, while exceptions propagate
 * to the caller.
 */
package media.export

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class OcrTranslateImageCoroutine(
    private val imageExporter: MediaImageFileExporter,
    private val context: Context,
    private val bitmap: Bitmap,
) {

    suspend operator fun invoke(): Uri? {
        val imageFormat = MediaImageFileExporter.ImageFormat2.JPEG
        val outputFile: File? = withContext(Dispatchers.IO) {
            (BitmapFileSaveTask(imageExporter, context, bitmap, imageFormat, null) as suspend CoroutineScope.() -> File?).invoke(this)
        }

        return outputFile?.let {
            imageExporter.exportImageFile(context, it, imageFormat)
        }
    }
}
