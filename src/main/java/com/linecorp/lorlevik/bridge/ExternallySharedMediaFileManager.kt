/*
 * Hands out content URIs for newly created media files in a cache subdirectory, and later deletes
 * stale files through the content resolver. create builds that directory under the app cache and
 * binds URI creation to FileProvider. The constructor takes the clock and the URI function as
 * parameters so both can be replaced. Old files are removed by their content URIs rather than as
 * plain files.
 */
package com.linecorp.lorlevik.bridge

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.linecorp.lorlevik.R
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExternallySharedMediaFileManager(
    private val context: Context,
    private val capturedMediaDirectory: File,
    private val currentTimeInMillisProvider: () -> Long = { System.currentTimeMillis() },
    private val getFileProviderUriForFile: (File) -> Uri
) {
    fun getUriForMedia(mediaType: CaptureMediaType): Uri? {
        val mediaFile = mediaType.createTempMediaFile(capturedMediaDirectory)
        // When no file is created, null is returned and no URI is built.
        return mediaFile?.let(getFileProviderUriForFile)
    }

    internal suspend fun removeFileInContentProvider(uri: Uri) {
        withContext(Dispatchers.IO) {
            context.contentResolver.delete(uri, null, null)
        }
    }

    // 一日前のキャッシュを削除する
    suspend fun removeOldMediaFiles() = withContext(Dispatchers.IO) {
        capturedMediaDirectory
            .listFiles().orEmpty()
            .filter { isExpired(it, currentTimeInMillisProvider()) }
            .forEach {
                getFileProviderUriForFile(it)
                    .also { uri -> removeFileInContentProvider(uri) }
            }
    }
    
    companion object {
        private val maxAgeMillis = TimeUnit.DAYS.toMillis(1)

        fun create(context: Context): ExternallySharedMediaFileManager {
            val capturedMediaDirectory = File(context.cacheDir, context.resources.getString(R.string.captured_media_path))
                .also { it.mkdirs() }
            // The authority must match the provider declared for the app, and the file must lie
            // inside a path that provider exposes, or FileProvider rejects it.
            return ExternallySharedMediaFileManager(
                context = context,
                capturedMediaDirectory = capturedMediaDirectory,
                getFileProviderUriForFile = { file ->
                    FileProvider.getUriForFile(context, "com.linecorp.lorlevik.fileprovider", file)
                }
            )
        }

        private fun isExpired(file: File, currentTimeMillis: Long): Boolean {
            // Strictly older than one day: with lastModified 0 and now 86,400,000 the age equals
            // the limit, so the file is kept.
            return currentTimeMillis - file.lastModified() > maxAgeMillis
        }
    }
}
