package com.linecorp.lorlevik.picker.contract

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the capture helper's removal of old media files on the IO dispatcher.
internal suspend fun CameraCaptureContract.removeOldMediaFiles() {
    // The caller stays suspended until the helper returns.
    withContext(Dispatchers.IO) {
        app.filepicker.RemoveOldMediaFilesCoroutine()
    }
}
