/*
 * Static pass-through setters: one writes the stream source onto a playback metrics builder, the
 * other writes a codec name onto a track change event builder.
 */
package app.media.metrics;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class PlaybackMetricsSetters {
    public static void setStreamSource(PlaybackMetrics.Builder identifier, int value) {
        identifier.setStreamSource(value);
    }

    public static void setCodecName(TrackChangeEvent.Builder arg, String string) {
        arg.setCodecName(string);
    }
}
