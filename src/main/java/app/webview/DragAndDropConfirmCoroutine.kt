package app.webview

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment
import app.draganddrop.UploadState

suspend fun LorleVikWebAppFragment.dragAndDropConfirmCoroutine(action: UploadState.WaitingForConfirmationState) {
    val downloadManager = getDownloadHandler()
    // Sends using the parameters carried by the confirmation state.
    downloadManager.processSendFilesMessageResult(action.sendFilesParameter)
}
