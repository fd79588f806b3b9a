package app.filepicker

import android.net.Uri
import com.linecorp.lorlevik.picker.CapturedMediaType

/**
 * Creates media temp cache file in background thread and returns its uri.
 */
suspend fun TempFileCache.createMediaCacheFile(mediaType: CapturedMediaType): Uri? {
    val media = mediaType.createMediaTempFile(cacheDir)
    // A null temp file is passed on as a null uri.
    if (media == null) {
        return null
    }
    return getContentUri(media)
}
