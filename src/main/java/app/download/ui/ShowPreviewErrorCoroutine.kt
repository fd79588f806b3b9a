package app.download.ui

import app.download.ui.DownloadManagerViewModel.DownloadMessageResult
import com.linecorp.lorlevik.R

/**
 * Emits the generic file-save error message on the message flow of [owner].
 */
class ShowPreviewErrorCoroutine(
    private val owner: DownloadManagerViewModel,
) {

    suspend fun run() {
        // One failure, with the count left out of the message text.
        owner.messageChannel.emit(
            DownloadMessageResult(
                messageId = R.string.oa_chat_popupdesc_genericfilesaveerror,
                failedCount = 1,
                needFailedCountInMsg = false,
            )
        )
    }
}
