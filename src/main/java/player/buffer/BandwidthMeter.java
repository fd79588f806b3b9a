package player.buffer;

import android.content.Context;

import com.linecorp.line.player.impl.exo2components.VideoCacheConfig;

import java.io.File;

/**
 * What the video player is built with: the folder of its video cache. Builder(context) gives the
 * app's own, VideoCacheConfig's external "mp" folder.
 */
public class BandwidthMeter {
    public File cacheDir;

    public static final class Builder extends BandwidthMeter {
        public Builder(Context context) {
            this.cacheDir = new VideoCacheConfig.ExternalVideoCacheConfig(context).getCacheDir();
        }
    }
}
