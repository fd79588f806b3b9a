/*
 * Builds an ExoPlayer MediaSource for a VideoDataSource. createMediaSourceFactory chooses one of
 * four MediaSourceConfig variants: first by testing the source URI with d1_2.F and then d1_2.B,
 * next by whether a decryptor provider was given, and otherwise by falling back to a cached
 * network config. createMediaSource then uses the chosen config to build a data source factory, a
 * media source factory and a media item. Cache materials reach only the decrypting and cached
 * configs, and only when the expiration use case reports a specified expiration, the source has a
 * cache key and a cache was supplied.
 */
package media.source

import android.content.Context
import android.util.Log
import app.cache.CacheMaterials
import app.player.expiration.CacheExpiration
import app.video.cache.VideoCacheExpirationUseCase
import com.google.android.gms.internal.measurement.d1_2
import com.linecorp.line.obs.message.crypto.video.streaming.VideoStreamingDecryptorProvider
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.cache.Cache
import media.source.MediaSourceConfig.CachedMediaSourceConfig
import media.source.MediaSourceConfig.DecryptingMediaSourceConfig
import media.source.MediaSourceConfig.HlsMediaSourceConfig
import media.source.MediaSourceConfig.UriMediaSourceConfig
import okhttp3.OkHttpClient
import playback.support.CompositeTransferListener
import video.player2.VideoDataSource

class MediaSourceCreator(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val userAgent: String,
    private val cache: Cache?,
    private val cacheMaterialsProvider: VideoCacheExpirationUseCase,
    private val logTag: String,
) {
    suspend fun createMediaSource(
        dataSource: VideoDataSource,
        videoStreamDecryptorProvider: VideoStreamingDecryptorProvider?,
        transferListener: CompositeTransferListener?,
    ): MediaSource {
        // The config becomes the receiver, so the calls below are its members; the data source
        // factory is built first because the media source factory is made from it.
        with(
            createMediaSourceFactory(
                okHttpClient = okHttpClient,
                dataSource = dataSource,
                videoStreamDecryptorProvider = videoStreamDecryptorProvider,
                transferListener = transferListener,
            )
        ) {
            val dataSourceFactory = getDataSourceFactory()
            return getMediaSourceFactory(dataSourceFactory)
                .createMediaSource(getMediaItemBuilder().build())
        }
    }

    /**
     * Returns null when the expiration is not ExpirationSpecified, when the source has no
     * videoCacheKey, or when this creator holds no cache.
     */
    suspend fun createCacheMaterialsOrNull(dataSource: VideoDataSource): CacheMaterials? {
        // The use case is invoked directly as a suspending function on the data source.
        val expirationInfo = cacheMaterialsProvider(dataSource)

        return if (expirationInfo is CacheExpiration.ExpirationSpecified && dataSource.videoCacheKey != null) {
            // 캐시 사용여부에 따라 null 가능
            cache?.let {
                CacheMaterials(it, dataSource.videoCacheKey)
            }
        } else null
    }

    /**
     * Branch order decides precedence: a URI accepted by d1_2.F or d1_2.B gets that config even
     * when a decryptor provider is passed.
     */
    suspend fun createMediaSourceFactory(
        okHttpClient: OkHttpClient,
        dataSource: VideoDataSource,
        videoStreamDecryptorProvider: VideoStreamingDecryptorProvider?,
        transferListener: TransferListener?,
    ): MediaSourceConfig {
        // Runs before the branch, so the expiration lookup happens even when the URI or HLS config
        // ignores its result.
        val cacheMaterials = createCacheMaterialsOrNull(dataSource)
        val mediaSourceFactory = when {
            d1_2.F(dataSource.sourceUri) -> UriMediaSourceConfig(
                context,
                dataSource.sourceUri,
            )

            // Built from uri rather than sourceUri, with headers and user agent but no cache
            // materials.
            d1_2.B(dataSource.sourceUri) -> HlsMediaSourceConfig(
                okHttpClient,
                dataSource.uri,
                dataSource.headers,
                userAgent,
                transferListener,
            )

            videoStreamDecryptorProvider != null -> DecryptingMediaSourceConfig(
                okHttpClient,
                dataSource.uri,
                dataSource.headers,
                userAgent,
                cacheMaterials,
                videoStreamDecryptorProvider,
                transferListener,
            )

            else -> CachedMediaSourceConfig(
                okHttpClient,
                dataSource.uri,
                dataSource.headers,
                userAgent,
                cacheMaterials,
                transferListener,
            )
        }
        // Prefixing with logTag separates output from different creators sharing this tag.
        Log.d(TAG, "$logTag MediaSourceFactory : $mediaSourceFactory")
        return mediaSourceFactory
    }

    companion object {
        private const val TAG = "MediaSourceCreator"
    }
}
