/*
 * Sets a fixed player version string on a playback metrics builder and returns that builder for
 * chaining.
 */
package app.media.metrics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsVersionSetter {
    public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("2.18.1");
    }
}
