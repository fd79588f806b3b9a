/*
 * Describes the two camera capture kinds, each with its capture intent action, file-name prefix
 * and MIME type. It finds a kind from a MIME string and creates an empty temp file for a capture
 * off the main thread.
 */
package com.linecorp.lorlevik.picker

import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

enum class CapturedMediaType(val intentAction: String, private val prefix: String, private val mimeType: String) {
    IMAGE(MediaStore.ACTION_IMAGE_CAPTURE, "photo", "image/jpeg"),
    VIDEO(MediaStore.ACTION_VIDEO_CAPTURE, "video", "video/mp4");

    companion object {
        /**
         * This is an exact, case-sensitive match, so "image/jpg" or "IMAGE/JPEG" returns null.
         */
        fun fromMimeType(mimeType: String): CapturedMediaType? {
            return when (mimeType) {
                IMAGE.mimeType -> {
                    IMAGE
                }

                VIDEO.mimeType -> {
                    VIDEO
                }

                else -> {
                    null
                }
            }
        }
    }

    /**
     * Create a temp file in the specified directory.
     *
     * Example for image type:
     * extension: jpg
     * prefix: photo
     * Created temp file name: photo27841512.jpg
     *
     */
    suspend fun createMediaTempFile(directory: File): File? {
        return withContext(Dispatchers.IO) {
            // The extension comes from the platform MIME table and is null if the type is unknown.
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            if (extension == null) {
                return@withContext null
            }
            if (!directory.exists()) {
                directory.mkdirs()
            }
            // Java requires a prefix of at least three characters, and both "photo" and "video"
            // meet that.
            File.createTempFile(prefix, ".$extension", directory)
        }
    }
}
