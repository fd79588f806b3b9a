/*
 * Checks that a captured or picked media uri can be read. Video passes if MediaMetadataRetriever
 * accepts it as a data source, and an image passes if its pixel size can be read on the IO
 * dispatcher. Each failure is logged and returns false; run delegates to the invokeSuspend
 * extension.
 */
package app.filepicker

import android.media.MediaMetadataRetriever
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.app.Activity
import android.net.Uri
import app.file.image.getImageSizeInPixels
import logging.AppLog

/**
 * Checks a captured or picked [uri] before it goes on; [isVideo] picks the check.
 */
class ValidateCapturedMediaCoroutine(
    val uri: Uri,
    private val manager: LorleVikFilePickerManager,
    val isVideo: Boolean
) {
    val activity: Activity
        get() = manager.activity

    suspend fun run(): Boolean = invokeSuspend()
}

/**
 * Validates that the captured/recorded media is good and is not damaged.
 */
suspend fun ValidateCapturedMediaCoroutine.invokeSuspend(): Boolean {
    if (isVideo) {
        return try {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(activity, uri)
            } finally {
                // Released in finally so the retriever is freed even when setDataSource throws;
                // that RuntimeException then reaches the outer catch.
                retriever.release()
            }
            true
        } catch (ex: RuntimeException) {
            AppLog.logger.error(ex, "Invalid video file is captured")
            false
        }
    } else {
        // A null pixel size is what marks the image as unreadable.
        return if (withContext(Dispatchers.IO) { getImageSizeInPixels(activity, uri) } != null) {
            true
        } else {
            AppLog.logger.warn("Invalid image file is captured")
            false
        }
    }
}
