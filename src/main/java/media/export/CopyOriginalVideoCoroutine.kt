/*
 * Wraps the stored path in a File and returns the video exporter's copy result, letting any
 * exception reach the caller.
 */
package media.export

import android.content.Context
import java.io.File

internal class CopyOriginalVideoCoroutine(
    private val exporter: MediaVideoFileExporter,
    private val context: Context,
    private val path: String,
) {

    suspend operator fun invoke() =
        exporter.copyOriginalVideoFileOrThrowException(context, File(path))
}
