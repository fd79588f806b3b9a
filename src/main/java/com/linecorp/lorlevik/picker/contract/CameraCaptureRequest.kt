package com.linecorp.lorlevik.picker.contract

import android.net.Uri
import android.os.Parcelable
import app.filepicker.createMediaCacheFile
import com.linecorp.lorlevik.picker.CapturedMediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Camera capture request: the target file uri and the requested media type.
 */
interface CameraCaptureRequest : Parcelable {
    val mediaType: CapturedMediaType
    val uri: Uri

    companion object {
        // Returns null when no cache file could be created for the capture.
        suspend fun createRequest(
            contract: CameraCaptureContract,
            mediaType: CapturedMediaType,
        ): CameraCaptureRequest? {
            // The cache file is created on the IO dispatcher. A null uri ends the request before
            // any CameraCaptureRequestData is built.
            val uri = withContext(Dispatchers.IO) {
                contract.captureHelper.createMediaCacheFile(mediaType)
            } ?: return null
            return CameraCaptureRequestData(uri, mediaType)
        }
    }
}
