/*
 * Pairs a video and an audio TrackSource, both fixed at construction, with a public timestampUs
 * that starts at 0 until a caller sets it.
 */
package media.track;

import app.media2.TrackSource;

public final class TrackTranscoders {

    public final TrackSource videoTrack;
    public final TrackSource audioTrack;
    public long timestampUs;

    public TrackTranscoders(
        TrackSource videoTrackTranscoder,
        TrackSource audioTrackTranscoder
    ) {

        this.videoTrack = videoTrackTranscoder;
        this.audioTrack = audioTrackTranscoder;
    }
}
