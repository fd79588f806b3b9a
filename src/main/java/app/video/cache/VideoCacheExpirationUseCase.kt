/*
 * Decides how a video's cached data may be reused. invoke returns NoCache when the URI check fails
 * or no cache key exists. Otherwise it asks the repository for an expiration type. When a specific
 * expiration comes back, the gateway checks whether the cached file has passed it.
 */
package app.video.cache

import android.content.Context
import android.net.Uri
import com.google.android.gms.internal.measurement.d1_2
import app.player.expiration.CacheExpiration
import app.player.expiration.VideoCacheExpirationRepository
import player.buffer.BandwidthMeter
import services.RemoteGateway
import video.player2.VideoDataSource
import app.log.PlayerLog

class VideoCacheExpirationUseCase(
    context: Context,
    private val cleaner: RemoteGateway,
    bandwidthMeter: BandwidthMeter
) {

    /**
     * The bandwidth figure is read once, when the use case is built.
     */
    private val fileLoader = VideoCacheExpirationRepository(context, bandwidthMeter.bandwidth)

    suspend fun getValidVideoCacheExpirationType(
        uri: Uri,
        videoCacheKey: String,
        headers: Map<String, String>,
        expirationSpecified: CacheExpiration.ExpirationSpecified
    ): CacheExpiration {
        val isCacheFileExpired = cleaner.syncRecord(videoCacheKey, expirationSpecified.expiration)
        PlayerLog.log(this, "MMExoPlayer2Impl", "getValidVideoCacheExpirationType() isCacheFileExpired=" + isCacheFileExpired)
        // A cache that has not expired keeps the expiration already known. An expired one triggers
        // a fresh lookup, whose result can be of any type.
        if (!isCacheFileExpired) return expirationSpecified
        return fileLoader.getCacheExpirationType(videoCacheKey, uri.toString(), "okhttp/4.9.3", headers)
    }

    suspend operator fun invoke(dataSource: VideoDataSource): CacheExpiration {
        val uri = dataSource.uri
        if (!d1_2.H(uri)) return CacheExpiration.NoCache.instance

        val videoCacheKey = dataSource.videoCacheKey ?: return CacheExpiration.NoCache.instance
        val headers = dataSource.headers

        // A fixed agent string is passed along with the data source's headers.
        val cacheExpirationType = fileLoader.getCacheExpirationType(videoCacheKey, uri.toString(), "okhttp/4.9.3", headers)
        return if (cacheExpirationType is CacheExpiration.ExpirationSpecified) {
            getValidVideoCacheExpirationType(uri, videoCacheKey, headers, cacheExpirationType)
        } else {
            // NoCache and any other non-specified type are returned unchanged.
            cacheExpirationType
        }
    }
}
