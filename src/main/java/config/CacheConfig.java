package config;

import android.content.Context;

import app.service.locator.ServiceLocator;

/**
 * How much disk the video player's cache may take. KEY gives the app's own: 1 GiB, of which the
 * player's cache leaves 500 MiB unused (SimpleCacheProvider).
 */
public class CacheConfig {
    public static final ServiceLocator<CacheConfig> KEY = new ServiceLocator<CacheConfig>() {
        @Override
        public CacheConfig create(Context context) {
            return new CacheConfig();
        }
    };

    public long cacheSizeBytes() {
        return 1073741824L;
    }
}
