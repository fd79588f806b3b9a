package media.source;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

/**
 * The cache wrapper of com.google.android.gms.internal.measurement.s4_2.b (that merged class is still
 * out of the build): reads go through the player cache, writes go to it in 1 MiB fragments, and the
 * cache is skipped on a cache error.
 */
public final class CacheDataSourceFactories {
    private CacheDataSourceFactories() {
    }

    public static CacheDataSource.Factory create(DataSource.Factory upstreamFactory, Cache playerCache, TransferListener listener) {
        return new CacheDataSource.Factory()
                .setCache(playerCache)
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheReadDataSourceFactory(new FileDataSource.Factory().setListener(listener))
                .setCacheKeyFactory(CacheKeyFactory.DEFAULT)
                .setCacheWriteDataSinkFactory(new CacheDataSink.Factory().setCache(playerCache).setFragmentSize(1048576L))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }
}
