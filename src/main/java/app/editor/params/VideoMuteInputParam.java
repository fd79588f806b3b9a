/*
 * Value pairing a media item id with a mute flag, compared, hashed and printed field by field.
 */
package app.editor.params;

public final class VideoMuteInputParam {
    public final long mediaItemId;
    public final boolean isMute;

    public VideoMuteInputParam(long mediaItemId, boolean isMute) {
        this.mediaItemId = mediaItemId;
        this.isMute = isMute;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoMuteInputParam)) {
            return false;
        }
        VideoMuteInputParam videoMuteInputParam = (VideoMuteInputParam) obj;
        if (this.mediaItemId != videoMuteInputParam.mediaItemId) {
            return false;
        }
        return this.isMute == videoMuteInputParam.isMute;
    }

    public final int hashCode() {
        // Adds 1 when muted and 0 otherwise to 31 times the id hash, so id 3 gives 94 when muted
        // and 93 when unmuted.
        return (this.isMute ? 1 : 0) + (Long.hashCode(this.mediaItemId) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("VideoMuteInputParam(mediaItemId=");
        sb.append(this.mediaItemId);
        sb.append(", isMute=");
        return sb.append(this.isMute).append(')').toString();
    }
}
