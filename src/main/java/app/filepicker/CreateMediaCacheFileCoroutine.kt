package app.filepicker

import android.net.Uri

/**
 * Creates media temp cache file in background thread and returns its uri.
 */
suspend fun CreateMediaCacheFileCoroutine.invokeSuspend(): Uri? {
    val media = createMediaTempFile(cache, cacheDir = source.cacheDir)
    // A null temp file is passed on as a null uri.
    if (media == null) {
        return null
    }
    return source.getContentUri(media)
}
