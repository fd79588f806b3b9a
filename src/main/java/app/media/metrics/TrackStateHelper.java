/*
 * Two static helpers: one clears a RenderNode's render effect, and the other sets a
 * TrackChangeEvent builder's track state to 0.
 */
package app.media.metrics;

import android.graphics.RenderNode;
import android.media.metrics.TrackChangeEvent;

public final class TrackStateHelper {
    public static void clearRenderEffect(RenderNode renderNode) {
        renderNode.setRenderEffect(null);
    }

    public static void resetTrackState(TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }
}
