package options;

/**
 * The part of a video to transcode, in microseconds, and how its start snaps to a sync frame.
 */
public final class TrimRange {
    public final long startTimeUs;
    public final long endTimeUs;
    public final Mode mode;

    public enum Mode {
        EXACT,
        PREVIOUS_SYNC,
        CLOSEST_SYNC
    }

    public TrimRange(long startTimeUs, long endTimeUs, Mode mode) {
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.mode = mode;
    }
}
