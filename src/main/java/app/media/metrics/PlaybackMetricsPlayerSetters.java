/*
 * Static helpers for a playback metrics builder: one sets a fixed player name and returns the
 * builder for chaining, the other sets the playback type.
 */
package app.media.metrics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsPlayerSetters {
    public static PlaybackMetrics.Builder setPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("ExoPlayerLib");
    }

    public static void setPlaybackType(PlaybackMetrics.Builder identifier, int value) {
        identifier.setPlaybackType(value);
    }
}
