/*
 * Mutable holder for one source's chosen video and audio tracks: an index, MIME type and
 * MediaFormat for each, plus a count of selected tracks.
 */
package jp;

import android.media.MediaFormat;

public final class TrackInfo {
    public int videoTrackIndex;
    public String videoTrackMime;
    public MediaFormat videoTrackFormat;
    public int audioTrackIndex;
    public String audioTrackMime;
    public MediaFormat audioTrackFormat;
    public int selectedTrackCount;

    @Override
    public final String toString() {
        return "mVideoTrackIndex=" + this.videoTrackIndex + ", mVideoTrackMime=" + this.videoTrackMime + ", mVideoTrackFormat=" + this.videoTrackFormat + "\n mAudioTrackIndex=" + this.audioTrackIndex + ", mAudioTrackMime=" + this.audioTrackMime + ", mAudioTrackFormat=" + this.audioTrackFormat;
    }
}
