/*
 * Static pass-through that sets the width on a track change event builder.
 */
package app.media.metrics;

import android.media.metrics.TrackChangeEvent;

public final class TrackChangeWidthSetter {
    public static void setWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }
}
