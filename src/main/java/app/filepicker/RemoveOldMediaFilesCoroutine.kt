package app.filepicker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes files that were hanging in cache for a long time. 
 */
suspend fun RemoveOldMediaFilesCoroutine.invokeSuspend() {
    if (!fileManager.cacheDir.exists()) {
        return
    }
    val cacheDir = fileManager.cacheDir
    if (!cacheDir.isDirectory) {
        return
    }
    // listFiles can return null; orEmpty turns that into nothing to delete. Only files strictly
    // older than MAX_AGE_MILLIS are removed.
    val filesToDelete = cacheDir.listFiles().orEmpty()
        .filter { (fileManager.clock.now() - it.lastModified()) > ExternallySharedMediaFileManager.MAX_AGE_MILLIS }
    filesToDelete.forEach { fileToDelete ->
        val uri = fileManager.getContentUri(fileToDelete)
        withContext(Dispatchers.IO) {
            removeFile(fileManager, uri)
        }
    }
}
