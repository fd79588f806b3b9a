package app.media.io

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes the files at the top of the media items' cache folder last modified more than
 * maxAgeMillis ago (subfolders stay); nothing happens when the folder is unavailable.
 */
suspend fun clearCacheFiles(context: Context, maxAgeMillis: Long) = withContext(Dispatchers.IO) {
    val dir = MediaItemFiles.getMediaItemsDir(context)
    if (dir != null) {
        FileCacheCleaner.deleteExpiredFiles(dir, false, maxAgeMillis)
    }
}
