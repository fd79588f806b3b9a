/*
 * Describes where cached video files live and which fixed lifetime applies to them. The private
 * constructor only lets nested classes extend it; the external variant keeps files in an "mp"
 * folder under the app's external files directory with a three-day lifetime.
 */
package com.linecorp.line.player.impl.exo2components;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import sm.g_2;

public abstract class VideoCacheConfig {
    private final File cacheDir;
    private final CacheDuration expiry;
    private static final String CACHE_DIR_NAME = "mp";

    static {
        new VideoCacheConfigCompanion(null);
    }

    public static final class ExternalVideoCacheConfig extends VideoCacheConfig {
        public ExternalVideoCacheConfig(Context context) {
            // getExternalFilesDir(null) can return null when external storage is unavailable, and
            // a File built with a null parent is just the relative path "mp".
            super(new File(context.getExternalFilesDir(null), VideoCacheConfig.CACHE_DIR_NAME), CacheDuration.THREE_DAYS, null);
        }
    }

    public enum CacheDuration {
        /**
         * Three days is 3 × 24 × 60 × 60 × 1000 = 259,200,000 milliseconds.
         */
        THREE_DAYS(TimeUnit.DAYS.toMillis(3));

        private final long durationMillis;

        CacheDuration(long durationMillis) {
            this.durationMillis = durationMillis;
        }

        public final long getDurationMillis() {
            return this.durationMillis;
        }
    }

    public static final class VideoCacheConfigCompanion {
        private VideoCacheConfigCompanion() {
        }

        public /* synthetic */ VideoCacheConfigCompanion(g_2 defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Being private, this constructor is reachable only through the public synthetic one below,
     * whose marker argument is ignored.
     */
    private VideoCacheConfig(File file, CacheDuration cacheDuration) {
        this.cacheDir = file;
        this.expiry = cacheDuration;
    }

    public final File getCacheDir() {
        return this.cacheDir;
    }

    public final CacheDuration getExpiry() {
        return this.expiry;
    }

    public /* synthetic */ VideoCacheConfig(File file, CacheDuration cacheDuration, g_2 defaultConstructorMarker) {
        this(file, cacheDuration);
    }
}
