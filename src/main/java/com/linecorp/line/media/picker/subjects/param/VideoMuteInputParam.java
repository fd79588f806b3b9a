/*
 * Immutable message pairing a media item id with a mute flag, with value equality over both
 * fields.
 */
package com.linecorp.line.media.picker.subjects.param;

public final class VideoMuteInputParam {

    private final long mediaItemId;
    private final boolean mute;

    public VideoMuteInputParam(long mediaItemId, boolean mute) {
        this.mediaItemId = mediaItemId;
        this.mute = mute;
    }

    public final long getMediaItemId() {
        return this.mediaItemId;
    }

    public final boolean getMute() {
        return this.mute;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoMuteInputParam)) {
            return false;
        }
        VideoMuteInputParam videoMuteInputParam = (VideoMuteInputParam) obj;
        return this.mediaItemId == videoMuteInputParam.mediaItemId && this.mute == videoMuteInputParam.mute;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.mediaItemId) * 31;
        // The flag adds 1 when true: id 5 with mute gives 5·31 + 1 = 156, and without it 155.
        return result + (this.mute ? 1 : 0);
    }

    @Override
    public String toString() {
        // The label reads isMute although the field and getter are named mute.
        return "VideoMuteInputParam(mediaItemId=" + this.mediaItemId + ", isMute=" + this.mute + ")";
    }
}
