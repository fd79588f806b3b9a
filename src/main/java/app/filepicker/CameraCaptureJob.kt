/*
 * Opens a camera capture in the editor: takes the request's URI, flags it as video when the media
 * type is VIDEO, and runs ShowMediaDataInEditorTask on the main dispatcher; the scope argument is
 * unused.
 */
package app.filepicker

import android.net.Uri
import com.linecorp.lorlevik.picker.CapturedMediaType
import com.linecorp.lorlevik.picker.contract.CameraCaptureRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CameraCaptureJob(
    private val request: CameraCaptureRequest,
    private val manager: LorleVikFilePickerManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val isVideoCapture = request.mediaType == CapturedMediaType.VIDEO
        val contentUri: Uri = request.uri
        withContext(Dispatchers.Main) {
            val job = ShowMediaDataInEditorTask(contentUri, manager, isVideoCapture)
            job.run()
        }
    }
}
