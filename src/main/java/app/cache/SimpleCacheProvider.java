/*
 * Builds and keeps one SimpleCache for the whole process, bounded by a least-recently-used
 * evictor. getSimpleCache reads the shared static field first. Only when that field is empty does
 * it lock, read the size from CacheConfig and call createSimpleCache, which stores any cache it
 * creates back into the field.
 */
package app.cache;

import android.content.Context;
import android.util.Log;

import app.aldatro.MediaUtils;

import config.CacheConfig;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

public final class SimpleCacheProvider {

    public static SimpleCache simpleCache;

    public static final SimpleCacheProvider INSTANCE = new SimpleCacheProvider();

    /**
     * Returns null instead of throwing when the cache cannot be opened, so callers must handle a
     * missing cache.
     */
    public static SimpleCache createSimpleCache(File file, long cacheSizeBytes) {
        Intrinsics.checkNotNullParameter(file, "cacheDir");
        SimpleCache cache = null;
        try {
            // Leave 500 MiB of the configured size unused by the cache
            Long valueOf = Long.valueOf(cacheSizeBytes - 524288000L);
            // For a configured size of 1073741824 bytes, the evictor limit is 1073741824 -
            // 524288000 = 549453824. Any configured size of 524288000 or less gives a limit of 0.
            if (valueOf.longValue() <= 0) {
                valueOf = null;
            }
            cache = new SimpleCache(file, new LeastRecentlyUsedCacheEvictor(valueOf != null ? valueOf.longValue() : 0));
        } catch (IllegalStateException unused) {
            Log.d("MMExoPlayer2Impl", "createSimpleCache " + file + " folder is using.");
        }
        if (cache != null) {
            simpleCache = cache;
        }
        return cache;
    }

    public final Cache getSimpleCache(Context context, File file) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(file, "cacheDir");
        SimpleCache mediaCache = simpleCache;
        if (mediaCache == null) {
            synchronized (this) {
                mediaCache = simpleCache;
                // Rechecks inside the lock so two threads that both saw null cannot each open a
                // SimpleCache on the same folder. A null result leaves the field empty, so the
                // next call tries again.
                if (mediaCache == null) {
                    CacheConfig cacheConfig = MediaUtils.getOrCreate(context, CacheConfig.KEY);
                    mediaCache = createSimpleCache(file, cacheConfig.cacheSizeBytes());
                    if (mediaCache != null) {
                        simpleCache = mediaCache;
                    }
                }
            }
        }
        return mediaCache;
    }
}
