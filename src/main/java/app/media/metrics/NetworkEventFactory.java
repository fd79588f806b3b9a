/*
 * Static helpers that create an empty platform NetworkEvent builder and set a media duration in
 * milliseconds on a playback metrics builder.
 */
package app.media.metrics;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackMetrics;

public final class NetworkEventFactory {
    public static NetworkEvent.Builder createNetworkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    public static void setMediaDurationMillis(PlaybackMetrics.Builder identifier, long value) {
        identifier.setMediaDurationMillis(value);
    }
}
