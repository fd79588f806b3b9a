package player.buffer;

import android.content.Context;

import java.io.File;

/**
 * What the video player is built with: the folder of its video cache. Builder(context) gives the
 * app's own, "video_cache" under the cache dir.
 */
public class BandwidthMeter {
    public File cacheDir;

    public static final class Builder extends BandwidthMeter {
        public Builder(Context context) {
            this.cacheDir = new File(context.getCacheDir(), "video_cache");
        }
    }
}
