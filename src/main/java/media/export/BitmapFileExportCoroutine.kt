/*
 * Saves an in-memory bitmap as a JPEG media entry on the IO dispatcher, then passes the resulting
 * Uri to onSuccess. If no Uri comes back, it calls onError with an IllegalArgumentException.
 */
package media.export

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import media.io.MediaFileExporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BitmapFileExportCoroutine(
    private val mediaExporter: MediaFileExporter,
    private val activity: Activity,
    private val bitmap: Bitmap,
    private val onSuccess: (Uri) -> Unit,
    private val onError: (Throwable) -> Unit,
) {

    suspend operator fun invoke() {
        val imageExporter = MediaImageFileExporter()
        val outputUri = withContext(Dispatchers.IO) {
            OcrTranslateImageCoroutine(imageExporter, activity, bitmap).invoke()
        }
        // A null Uri means either the file write produced no file or the saver returned no Uris;
        // exceptions from the save are not caught here and reach the caller instead of onError.
        if (outputUri != null) {
            onSuccess(outputUri)
        } else {
            onError(IllegalArgumentException("outputUri is null."))
        }
    }
}
