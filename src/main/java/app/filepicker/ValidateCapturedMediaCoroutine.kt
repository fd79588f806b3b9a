package app.filepicker

import android.media.MediaMetadataRetriever
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog
/**
 * Validates that the captured/recorded media is good and is not damaged.
 */
suspend fun ValidateCapturedMediaCoroutine.invokeSuspend(): Boolean {
    if (isVideo) {
        return try {
            // Opening the data source is the whole check; a RuntimeException from it marks the
            // video invalid.
            MediaMetadataRetriever().setDataSource(activity, uri)
            true
        } catch (ex: RuntimeException) {
            AppLog.logger.error(ex, "Invalid video file is captured")
            false
        }
    } else {
        // An image is valid when its size can be read.
        return if (withContext(Dispatchers.IO) { getImageSize(activity, uri) } != null) {
            true
        } else {
            AppLog.logger.warn("Invalid image file is captured")
            false
        }
    }
}
