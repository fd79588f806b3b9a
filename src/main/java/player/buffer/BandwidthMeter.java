package player.buffer;

import android.content.Context;

import com.linecorp.line.player.impl.exo2components.VideoCacheConfig;

import java.io.File;

/**
 * What the video player is built with: the folder of its video cache and how long a cached video
 * lasts by default. Builder(context) gives the app's own, VideoCacheConfig's external "mp" folder
 * and expiry.
 */
public class BandwidthMeter {
    public File cacheDir;
    public VideoCacheConfig.CacheDuration bandwidth;

    public static final class Builder extends BandwidthMeter {
        public Builder(Context context) {
            VideoCacheConfig config = new VideoCacheConfig.ExternalVideoCacheConfig(context);
            this.cacheDir = config.getCacheDir();
            this.bandwidth = config.getExpiry();
        }
    }
}
