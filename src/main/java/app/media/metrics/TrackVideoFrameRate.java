/*
 * Sets the video frame rate on a TrackChangeEvent builder through one static pass-through.
 */
package app.media.metrics;

import android.media.metrics.TrackChangeEvent;

public final class TrackVideoFrameRate {
    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float videoFrameRate) {
        builder.setVideoFrameRate(videoFrameRate);
    }
}
