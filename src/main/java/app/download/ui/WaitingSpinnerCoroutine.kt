/*
 * Runs a download block while one of two waiting flags is set, chosen by multipleFiles. Afterwards
 * it always resets the flags and calls onComplete, even on failure or cancellation.
 */
package app.download.ui

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun launchWithWaitingSpinner(
    multipleFiles: Boolean,
    manager: FileDownloadManager,
    block: suspend () -> Unit,
    onComplete: () -> Unit
) {
    try {
        manager.waitingViewModel.run {
            if (multipleFiles) {
                flagOne.value = false
                flagTwo.value = false
                flagThree.value = true
            } else {
                flagOne.value = false
                flagTwo.value = true
                flagThree.value = false
            }
        }
        block()
    } finally {
        if (multipleFiles) {
            // For several files the spinner is kept for 300 ms more. NonCancellable lets this
            // delay finish even if the job was cancelled.
            withContext(NonCancellable) { delay(300L) }
        }
        manager.waitingViewModel.reset()
        onComplete()
    }
}
