/*
 * Static pass-throughs that set network bytes read on a PlaybackMetrics builder and the sample
 * MIME type on a TrackChangeEvent builder.
 */
package app.media.metrics;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class PlaybackNetworkHelper {
    public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long bytes) {
        builder.setNetworkBytesRead(bytes);
    }

    public static void setSampleMimeType(TrackChangeEvent.Builder builder, String str) {
        builder.setSampleMimeType(str);
    }
}
