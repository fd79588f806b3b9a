// Stands in for ExoPlayer DefaultTrackSelector's private track-info pieces (TrackInfo.Factory, VideoTrackInfo, the
// Parameters fields read, the default format ranking), which the ExoPlayer kind of the merged class
// app/media/metrics/DispatchCallback implements (the app never constructs that kind).
package app.selection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

public final class TrackSelector {
    public static final Ordering<Integer> DEFAULT_RANKING = Ordering.<Integer>natural();

    public static class Parameters {
        public int viewportWidth = Integer.MAX_VALUE;
        public int viewportHeight = Integer.MAX_VALUE;
        public boolean viewportOrientationMayChange = true;
    }

    /**
     * Unlike ExoPlayer's TrackInfo, this stub keeps no format read from the track group and
     * declares no eligibility or adaptation methods for its kinds to implement.
     */
    public abstract static class TrackInfo {
        public interface Factory {
            ImmutableList create(int groupIndex, TrackGroup trackGroup, int[] supports);
        }

        public final int groupIndex;
        public final TrackGroup trackGroup;
        public final int trackIndex;

        TrackInfo(int groupIndex, TrackGroup trackGroup, int trackIndex) {
            this.groupIndex = groupIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
        }
    }

    public static final class VideoTrackInfo extends TrackInfo {
        public final Parameters parameters;
        public final int support;
        public final int mixedSupport;
        public final boolean withinLimit;

        public VideoTrackInfo(int groupIndex, TrackGroup trackGroup, int trackIndex, Parameters parameters, int support,
                int mixedSupport, boolean withinLimit) {
            super(groupIndex, trackGroup, trackIndex);
            this.parameters = parameters;
            this.support = support;
            this.mixedSupport = mixedSupport;
            this.withinLimit = withinLimit;
        }
    }
}
