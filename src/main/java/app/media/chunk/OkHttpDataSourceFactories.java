/*
 * Builds an ExoPlayer OkHttpDataSource factory on a given OkHttpClient, with a user agent,
 * optional default request headers and a transfer listener, so every source it creates uses those
 * settings.
 */
package app.media.chunk;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

/**
 * Factory creation for {@linkplain DataSource.Factory data sources}.
 */
public final class OkHttpDataSourceFactories {

    /**
     * defaultRequestProperties is a raw Map and may be null. userAgent and transferListener are
     * passed on as given.
     */
    public static DataSource.Factory createOkHttpFactory(okhttp3.OkHttpClient okHttpClient, String userAgent, Map defaultRequestProperties, TransferListener transferListener) {
        OkHttpDataSource.Factory okHttpFactory = new OkHttpDataSource.Factory(okHttpClient);
        // instanceof is false for null, so a null map leaves the factory's default request
        // properties unchanged.
        if (defaultRequestProperties instanceof Map) {
            okHttpFactory.setDefaultRequestProperties(defaultRequestProperties);
        }
        OkHttpDataSource.Factory withUserAgent = okHttpFactory.setUserAgent(userAgent);
        OkHttpDataSource.Factory configuredFactory = withUserAgent.setTransferListener(transferListener);
        // The OkHttpDataSource.Factory setters return the same factory, so this is the original
        // instance, now configured.
        Intrinsics.checkNotNullExpressionValue(configuredFactory, "Factory(okHttpClient).ap\u2026istener(transferListener)");
        return configuredFactory;
    }
}
