package app.filepicker

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes files that were hanging in cache for a long time. 
 */
suspend fun TempFileCache.removeOldMediaFiles() {
    if (!cacheDir.exists()) {
        return
    }
    if (!cacheDir.isDirectory) {
        return
    }
    // listFiles can return null; orEmpty turns that into nothing to delete. Only files strictly
    // older than MAX_AGE_MILLIS are removed.
    val filesToDelete = cacheDir.listFiles().orEmpty()
        .filter { (clock() - it.lastModified()) > TempFileCache.MAX_AGE_MILLIS }
    filesToDelete.forEach { fileToDelete ->
        val uri = getContentUri(fileToDelete)
        withContext(Dispatchers.IO) {
            removeFile(this@removeOldMediaFiles, uri)
        }
    }
}

/**
 * Deletes [uri] through the content resolver, which for the app's FileProvider deletes the file.
 */
suspend fun removeFile(fileManager: TempFileCache, uri: Uri): Int = withContext(Dispatchers.IO) {
    fileManager.context.contentResolver.delete(uri, null, null)
}
