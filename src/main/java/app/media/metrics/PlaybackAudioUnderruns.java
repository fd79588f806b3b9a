/*
 * Forwards an audio underrun count to an Android PlaybackMetrics builder through one static
 * method.
 */
package app.media.metrics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackAudioUnderruns {
    public static void setAudioUnderrunCount(PlaybackMetrics.Builder builder, int count) {
        builder.setAudioUnderrunCount(count);
    }
}
