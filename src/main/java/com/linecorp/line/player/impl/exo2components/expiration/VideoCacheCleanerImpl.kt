/*
 * Deletes expired video cache entries. deleteIfExpired checks the time from currentTimeProvider
 * against the given expiration. Once that time has passed, it calls delete, which removes the key
 * from the data source and then the files on disk. Until setDataSource is called, dao is null, so
 * only the files are deleted.
 */
package com.linecorp.line.player.impl.exo2components.expiration

import android.content.Context
import android.util.Log
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import startup.StartupComponent
import app.videocache.VideoCacheExpiration
import app.videocache.VideoCacheExpirationDataSource

internal class VideoCacheCleanerImpl : VideoCacheExpiration, StartupComponent {

    private var dao: VideoCacheExpirationDataSource? = null
    private var currentTimeProvider: () -> Long = System::currentTimeMillis

    override fun onAttach(context: Context) {
        // nop
    }

    override fun setDataSource(
        dao: VideoCacheExpirationDataSource,
        currentTimeProvider: () -> Long
    ) {
        this.dao = dao
        this.currentTimeProvider = currentTimeProvider
    }

    override suspend fun deleteIfExpired(
        cacheDir: String,
        fileName: String,
        expiration: Long
    ): Boolean = withContext(Dispatchers.IO) {
        // The check is strictly greater. With expiration 1000, a time of 1000 keeps the entry and
        // returns false, while 1001 deletes it and returns true.
        val isOutdated = currentTimeProvider.invoke() > expiration
        if (!isOutdated) {
            return@withContext false
        }
        Log.d(
            TAG,
            "deleteIfExpired() " +
                "$isOutdated $fileName"
        )
        delete(cacheDir, fileName)
        return@withContext true
    }

    /**
     * Called directly, this runs in the caller's context rather than on Dispatchers.IO, and the
     * file deletion blocks.
     */
    override suspend fun delete(cacheDir: String, fileName: String) {
        deleteFromDao(fileName)
        deleteCacheFile(cacheDir, fileName)
    }

    private suspend fun deleteFromDao(key: String) {
        dao?.remove(key)
    }

    private fun deleteCacheFile(cacheDir: String, fileName: String) {
        SimpleCache.delete(File(cacheDir, fileName), null)
    }

    companion object {
        private const val TAG = "VideoCacheCleaner"
    }
}
