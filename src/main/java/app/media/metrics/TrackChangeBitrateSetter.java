/*
 * Static pass-through that sets the bitrate on a track change event builder.
 */
package app.media.metrics;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeBitrateSetter {
    public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }
}
