/*
 * Retries a failed drag-and-drop upload. The extension hands the failure's send-files parameter
 * and pending file list back to the fragment's drag-and-drop manager, which compresses them if
 * needed and uploads them. The class wraps that call as a suspend function of a CoroutineScope, so
 * it can be launched as a coroutine body.
 */
package app.webview

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment
import app.draganddrop.UploadState
import kotlinx.coroutines.CoroutineScope

suspend fun LorleVikWebAppFragment.dragAndDropAlertCoroutine(failure: UploadState.UploadFailure) {
    val downloadManager = dragAndDropManager
    // Only a WifiFailure is accepted here; any other UploadFailure makes the cast throw
    // ClassCastException.
    downloadManager.compressIfNeededAndThenUpload(
        param = (failure as UploadState.UploadFailure.WifiFailure).sendFilesParameter,
        pendingFiles = failure.fileUploadRequestDataList
    )
}

/**
 * The coroutine body the web app launches for [dragAndDropAlertCoroutine].
 */
class DragAndDropAlertCoroutine(
    private val fragment: LorleVikWebAppFragment,
    private val value: UploadState.UploadFailure,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the call depends only on the fragment and failure captured at
     * construction.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.dragAndDropAlertCoroutine(value)
}
