/*
 * Static pass-through that sets the channel count on a track change event builder.
 */
package app.media.metrics;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeChannelSetter {
    public static void setChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }
}
