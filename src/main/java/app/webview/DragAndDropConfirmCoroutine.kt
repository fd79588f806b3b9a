/*
 * Continues an upload that was waiting for confirmation. The extension passes the waiting state's
 * send-files parameter to the drag-and-drop manager's processSendFilesMessageResult. The class
 * wraps that call so it can be launched with a CoroutineScope argument, which it ignores.
 */
package app.webview

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment
import app.draganddrop.UploadState
import kotlinx.coroutines.CoroutineScope

suspend fun LorleVikWebAppFragment.dragAndDropConfirmCoroutine(action: UploadState.WaitingForConfirmationState) {
    val downloadManager = dragAndDropManager
    downloadManager.processSendFilesMessageResult(action.sendFilesParameter)
}

/**
 * The coroutine body the web app launches for [dragAndDropConfirmCoroutine].
 */
class DragAndDropConfirmCoroutine(
    private val fragment: LorleVikWebAppFragment,
    private val value: UploadState.WaitingForConfirmationState,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.dragAndDropConfirmCoroutine(value)
}
