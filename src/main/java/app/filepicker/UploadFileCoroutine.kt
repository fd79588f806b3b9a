package app.filepicker

import app.fileupload.FileUploadRequestData
import app.fileupload.UploadMode

/**
 * Uploads one picked [request] again (RetryFileUploadTask); the pending call is kept only for a
 * retryable failure.
 */
class UploadFileCoroutine(
    private val manager: LorleVikFilePickerManager,
    private val request: FileUploadRequestData,
    private val isFirstFile: Boolean,
) {
    suspend fun run() {
        manager.dataSource.requestUploadFile(
            request,
            UploadMode.Picker(manager.bridgeSender, isFirstFile) { event, sendId ->
                if (event is UploadEvent.Success || !(event is UploadEvent.Failure && event.errorType.isRetryable)) {
                    manager.pendingRequests.remove(sendId)
                }
            }
        )
    }
}
