/*
 * Removes expired video cache entries: syncRecord compares the current time with an entry's expiry
 * and, once it has passed, loadRecord deletes both the stored expiration record and the cached
 * resource. attach must run before computeFileSize, since computeFileSize reads the context that
 * attach sets. Until computeFileSize runs, only expiration records are removed.
 */
package video.cache.cleaner

import android.content.Context
import android.util.Log
import app.cache.SimpleCacheProvider
import app.aldatro.MediaUtils
import app.service.locator.AttachableService
import com.google.android.exoplayer2.upstream.cache.Cache
import com.linecorp.line.player.impl.exo2components.VideoCacheConfig
import com.linecorp.line.player.exo2components.VideoCacheInfoDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import services.RemoteGateway
import java.io.File

internal class VideoCacheCleanerImpl : RemoteGateway, AttachableService {

    private lateinit var context: Context
    private lateinit var cacheStore: VideoCacheConfig
    private var cacheManager: Cache? = null
    private lateinit var cleanerRepository: CleanerRepository
    /**
     * Defaults to the system clock; computeFileSize replaces it, and syncRecord reads it to decide
     * expiry.
     */
    private var currentTimeProvider: () -> Long = System::currentTimeMillis

    override fun getPriority(): Int =
        0

    override fun attach(context: Context) {
        this.context = context
        cacheStore = MediaUtils.getOrCreate(context, VideoCacheServiceKey)
        cleanerRepository = CleanerRepository(
            MediaUtils.getOrCreate(context, VideoCacheInfoDatabase.factory).expirationDao()
        )

    }

    override suspend fun syncRecord(cacheKey: String, expired: Long): Boolean =
        withContext(Dispatchers.IO) {
            // An expiry equal to the current time still counts as live: expired 1000 at time 1000
            // returns false, at 1001 it is removed.
            if (currentTimeProvider() <= expired) {
                return@withContext false
            }
            Log.d("VideoCacheCleaner", "deleteIfExpired() true $cacheKey")
            loadRecord(cacheKey)
            true
        }

    override suspend fun loadRecord(cacheKey: String) {
        cleanerRepository.expirationDao.remove(cacheKey)
        // Does nothing to the cache before computeFileSize has set it.
        cacheManager?.removeResource(cacheKey)
    }

    override fun computeFileSize(cacheDir: File, currentTimeProvider: () -> Long) {
        this.currentTimeProvider = currentTimeProvider
        this.cacheManager = SimpleCacheProvider.INSTANCE.getSimpleCache(context, cacheDir)
    }
}
