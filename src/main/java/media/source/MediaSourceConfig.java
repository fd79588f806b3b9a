/*
 * Describes four ways to build an ExoPlayer media source for a URI. Each subclass supplies a
 * DataSource.Factory that reads the bytes, a MediaItem.Builder for the URI and a
 * MediaSource.Factory that wraps a given data source factory. The URI variant reads through
 * DefaultDataSource and the HLS variant through an OkHttp factory with headers, user agent and an
 * optional transfer listener. The cached variant can add a cache layer and a custom cache key, and
 * the decrypting variant stacks block and stream decryption over the network source before that
 * optional cache. The three getters keep no state, so a caller joins them by passing
 * getDataSourceFactory's result into getMediaSourceFactory and pairing it with the built item.
 */
package media.source;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import app.cache.CacheMaterials;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.linecorp.line.obs.message.crypto.video.streaming.VideoStreamingDecryptorProvider;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import app.media.chunk.BlockDecryptingDataSource;
import app.media.chunk.DecryptingDataSource;
import app.media.chunk.OkHttpDataSourceFactories;

import java.util.Map;

public abstract class MediaSourceConfig {
    /**
     * Shared by every subclass. A null uri fails the Kotlin null check before any builder is made,
     * and each call returns a new builder.
     */
    public static MediaItem.Builder newMediaItemBuilder(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        MediaItem.Builder builder = new MediaItem.Builder();
        builder.setUri(uri);
        return builder;
    }

    /**
     * Each subclass chooses its layers here: network, decryption and cache.
     */
    public abstract DataSource.Factory getDataSourceFactory();

    public abstract MediaItem.Builder getMediaItemBuilder();

    /**
     * The container handling, progressive or HLS, is fixed by the subclass and does not depend on
     * the factory passed in.
     */
    public abstract MediaSource.Factory getMediaSourceFactory(DataSource.Factory dataSourceFactory);

    /**
     * Reads the URI with whatever schemes DefaultDataSource supports, using the given context.
     * There are no headers, cache, decryption or listener.
     */
    public static final class UriMediaSourceConfig extends MediaSourceConfig {
        public final Context context;
        public final Uri uri;

        public UriMediaSourceConfig(Context context, Uri uri) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(uri, "uri");
            this.context = context;
            this.uri = uri;
        }

        @Override
        public final DataSource.Factory getDataSourceFactory() {
            // Builds a new factory on every call. Nothing is cached between calls.
            return new DefaultDataSource.Factory(context);
        }

        @Override
        public final MediaItem.Builder getMediaItemBuilder() {
            return MediaSourceConfig.newMediaItemBuilder(uri);
        }

        @Override
        public final MediaSource.Factory getMediaSourceFactory(DataSource.Factory dataSourceFactory) {
            Intrinsics.checkNotNullParameter(dataSourceFactory, "dataSourceFactory");
            // Progressive handling suits single-file media rather than playlists.
            return new ProgressiveMediaSource.Factory(dataSourceFactory);
        }
    }

    /**
     * Streams HLS playlists and segments over the given OkHttp client, sending the configured
     * headers and user agent on each request.
     */
    public static final class HlsMediaSourceConfig extends MediaSourceConfig {
        public final okhttp3.OkHttpClient okHttpClient;
        public final Uri uri;
        public final Map<String, String> headers;
        public final String userAgent;
        public final TransferListener transferListener;

        /**
         * The client, uri, headers and userAgent must be non-null. The transferListener is not
         * checked and may be null.
         */
        public HlsMediaSourceConfig(okhttp3.OkHttpClient okHttpClient, Uri uri, Map<String, String> headers, String userAgent, TransferListener transferListener) {
            Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intrinsics.checkNotNullParameter(headers, "headers");
            Intrinsics.checkNotNullParameter(userAgent, "userAgent");
            this.okHttpClient = okHttpClient;
            this.uri = uri;
            this.headers = headers;
            this.userAgent = userAgent;
            this.transferListener = transferListener;
        }

        @Override
        public final DataSource.Factory getDataSourceFactory() {
            okhttp3.OkHttpClient client = okHttpClient;
            Intrinsics.checkNotNullParameter(client, "okHttpClient");
            String userAgent = this.userAgent;
            Intrinsics.checkNotNullParameter(userAgent, "userAgent");
            // Builds a new OkHttp-backed factory on each call from the stored client, user agent,
            // headers and listener.
            return OkHttpDataSourceFactories.createOkHttpFactory(client, userAgent, headers, transferListener);
        }

        @Override
        public final MediaItem.Builder getMediaItemBuilder() {
            return MediaSourceConfig.newMediaItemBuilder(uri);
        }

        @Override
        public final MediaSource.Factory getMediaSourceFactory(DataSource.Factory dataSourceFactory) {
            Intrinsics.checkNotNullParameter(dataSourceFactory, "dataSourceFactory");
            // The HLS factory reads the playlist at the item's URI and loads its segments through
            // the given data source factory.
            return new HlsMediaSource.Factory(dataSourceFactory);
        }
    }

    /**
     * Reads progressive media over OkHttp and can put a cache in front of the network.
     */
    public static final class CachedMediaSourceConfig extends MediaSourceConfig {
        public final okhttp3.OkHttpClient okHttpClient;
        public final Uri uri;
        public final Map<String, String> headers;
        public final String userAgent;
        public final CacheMaterials cacheMaterials;
        public final TransferListener transferListener;

        /**
         * cacheMaterials may be null, and then caching is turned off in both getDataSourceFactory
         * and getMediaItemBuilder.
         */
        public CachedMediaSourceConfig(okhttp3.OkHttpClient okHttpClient, Uri uri, Map<String, String> headers, String userAgent,
                CacheMaterials cacheMaterials, TransferListener transferListener) {
            Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intrinsics.checkNotNullParameter(headers, "headers");
            Intrinsics.checkNotNullParameter(userAgent, "userAgent");
            this.okHttpClient = okHttpClient;
            this.uri = uri;
            this.headers = headers;
            this.userAgent = userAgent;
            this.cacheMaterials = cacheMaterials;
            this.transferListener = transferListener;
        }

        @Override
        public final DataSource.Factory getDataSourceFactory() {
            okhttp3.OkHttpClient client = okHttpClient;
            Intrinsics.checkNotNullParameter(client, "okHttpClient");
            String userAgent = this.userAgent;
            Intrinsics.checkNotNullParameter(userAgent, "userAgent");
            Map<String, String> headers = this.headers;
            TransferListener transferListener = this.transferListener;
            DataSource.Factory factory = OkHttpDataSourceFactories.createOkHttpFactory(client, userAgent, headers, transferListener);
            CacheMaterials cacheMaterials = this.cacheMaterials;
            // With cache materials, the network factory is wrapped by CacheDataSourceFactories
            // over their simpleCache. Without them the bare network factory is returned and
            // playback is uncached.
            return cacheMaterials != null ? CacheDataSourceFactories.create(factory, cacheMaterials.simpleCache, transferListener) : factory;
        }

        @Override
        public final MediaItem.Builder getMediaItemBuilder() {
            MediaItem.Builder builder = MediaSourceConfig.newMediaItemBuilder(uri);
            CacheMaterials cacheMaterials = this.cacheMaterials;
            // ExoPlayer uses the custom cache key in place of the URI when it looks up cached
            // data. Setting it only when caching is on keeps the key matched to the same
            // cacheMaterials.
            if (cacheMaterials != null) {
                builder.setCustomCacheKey(cacheMaterials.videoCacheKey);
            }
            return builder;
        }

        @Override
        public final MediaSource.Factory getMediaSourceFactory(DataSource.Factory dataSourceFactory) {
            Intrinsics.checkNotNullParameter(dataSourceFactory, "dataSourceFactory");
            // Uses the same progressive wrapping whether or not a cache is present.
            return new ProgressiveMediaSource.Factory(dataSourceFactory);
        }
    }

    /**
     * Reads encrypted progressive media over OkHttp and decrypts it with the given provider, with
     * an optional cache layer.
     */
    public static final class DecryptingMediaSourceConfig extends MediaSourceConfig {
        public final okhttp3.OkHttpClient okHttpClient;
        public final Uri uri;
        public final Map<String, String> headers;
        public final String userAgent;
        public final CacheMaterials cacheMaterials;
        public final VideoStreamingDecryptorProvider decryptorProvider;
        public final TransferListener transferListener;

        /**
         * cacheMaterials, decryptorProvider and transferListener are not checked and may be null.
         */
        public DecryptingMediaSourceConfig(okhttp3.OkHttpClient okHttpClient, Uri uri, Map<String, String> headers, String userAgent,
                CacheMaterials cacheMaterials, VideoStreamingDecryptorProvider decryptorProvider, TransferListener transferListener) {
            Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intrinsics.checkNotNullParameter(headers, "headers");
            Intrinsics.checkNotNullParameter(userAgent, "userAgent");
            this.okHttpClient = okHttpClient;
            this.uri = uri;
            this.headers = headers;
            this.userAgent = userAgent;
            this.cacheMaterials = cacheMaterials;
            this.decryptorProvider = decryptorProvider;
            this.transferListener = transferListener;
        }

        @Override
        public final DataSource.Factory getDataSourceFactory() {
            okhttp3.OkHttpClient client = okHttpClient;
            Intrinsics.checkNotNullParameter(client, "okHttpClient");
            String userAgent = this.userAgent;
            Intrinsics.checkNotNullParameter(userAgent, "userAgent");
            Map<String, String> headers = this.headers;
            TransferListener transferListener = this.transferListener;
            // Makes one concrete network DataSource right away instead of keeping a factory. The
            // decryption layers are built around that single instance.
            DataSource source = OkHttpDataSourceFactories.createOkHttpFactory(client, userAgent, headers, transferListener).createDataSource();
            Intrinsics.checkNotNullExpressionValue(source, "createDataSource()");
            VideoStreamingDecryptorProvider decryptorProvider = this.decryptorProvider;
            // Block decryption wraps the network source, stream decryption wraps the result.
            DataSource blockSource = new BlockDecryptingDataSource.Factory(source, decryptorProvider).createDataSource();
            // Only the outer stream-decrypting layer is a factory, and it is built over the single
            // blockSource instance.
            DataSource.Factory factory = new DecryptingDataSource.Factory(blockSource, decryptorProvider);
            CacheMaterials cacheMaterials = this.cacheMaterials;
            // When present, the cache wraps the decrypting factory. The order from the network
            // outward is block decryption, then stream decryption, then cache.
            return cacheMaterials != null ? CacheDataSourceFactories.create(factory, cacheMaterials.simpleCache, transferListener) : factory;
        }

        @Override
        public final MediaItem.Builder getMediaItemBuilder() {
            MediaItem.Builder builder = MediaSourceConfig.newMediaItemBuilder(uri);
            CacheMaterials cacheMaterials = this.cacheMaterials;
            if (cacheMaterials != null) {
                // Keyed as in the cached variant, so the same video can share a cache entry across
                // different URIs.
                builder.setCustomCacheKey(cacheMaterials.videoCacheKey);
            }
            return builder;
        }

        @Override
        public final MediaSource.Factory getMediaSourceFactory(DataSource.Factory dataSourceFactory) {
            Intrinsics.checkNotNullParameter(dataSourceFactory, "dataSourceFactory");
            // Decryption happens entirely in the data source layers, so the media source factory
            // is the plain progressive one.
            return new ProgressiveMediaSource.Factory(dataSourceFactory);
        }
    }
}
