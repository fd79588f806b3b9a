package app.webview

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment
import app.draganddrop.UploadState

suspend fun LorleVikWebAppFragment.dragAndDropAlertCoroutine(failure: UploadState.UploadFailure) {
    val downloadManager = getDownloadHandler()
    // Only a WifiFailure is accepted; any other UploadFailure throws ClassCastException at the
    // cast.
    downloadManager.compressIfNeededAndThenUpload(
        params = (failure as UploadState.UploadFailure.WifiFailure).sendFilesParameter,
        fileUploadRequestDataList = failure.fileUploadRequestDataList
    )
}
