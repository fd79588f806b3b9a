/*
 * Static pass-through that sets the height on a track change event builder.
 */
package app.media.metrics;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeHeightSetter {
    public static void setHeight(TrackChangeEvent.Builder builder, int height) {
        builder.setHeight(height);
    }
}
