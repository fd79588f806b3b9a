package app.download.ui

import app.download.ui.DownloadManagerViewModel.DownloadMessageResult

/**
 * Emits [message] on the message flow of [owner].
 */
class CompleteDownloadEmitCoroutine(
    private val owner: DownloadManagerViewModel,
    private val message: DownloadMessageResult,
) {
    suspend fun emit() {
        // Suspends until current subscribers take the message. It is dropped if none are
        // subscribed.
        owner.messageChannel.emit(message)
    }
}
