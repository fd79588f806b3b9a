package com.linecorp.lorlevik.picker.contract

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.filepicker.removeOldMediaFiles

// Runs the capture helper's removal of old media files on the IO dispatcher.
internal suspend fun CameraCaptureContract.removeOldMediaFiles() {
    // The caller stays suspended until the helper returns.
    withContext(Dispatchers.IO) {
        captureHelper.removeOldMediaFiles()
    }
}

/**
 * The coroutine body CameraCaptureContract.parseResult starts on every result: it removes the
 * capture cache's old files.
 */
class ParseResultContinuation(
    private val contract: CameraCaptureContract,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = contract.removeOldMediaFiles()
}
