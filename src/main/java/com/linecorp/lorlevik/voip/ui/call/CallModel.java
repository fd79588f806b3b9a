/*
 * Immutable snapshot of a call for the UI: connection state, media type, direction, duration, both
 * identifiers, the peer's name and the latest video details. Equality covers all eight fields, so
 * two snapshots built from the same data compare equal and hash alike.
 */
package com.linecorp.lorlevik.voip.ui.call;

import com.linecorp.andromeda.Connection;
import com.linecorp.andromeda.core.session.constant.MediaType;

import java.util.Objects;

public final class CallModel {
    private final Connection.ConnectionState state;
    private final MediaType mediaType;
    private final boolean isOutgoingCall;
    private final int duration;
    private final String myId;
    private final String targetName;
    private final String targetId;
    private final VideoInformation currentVideoInformation;

    public CallModel(Connection.ConnectionState state,
                     MediaType mediaType,
                     boolean isOutgoingCall,
                     int duration,
                     String myId,
                     String targetName,
                     String targetId,
                     VideoInformation currentVideoInformation) {
        this.state = state;
        this.mediaType = mediaType;
        this.isOutgoingCall = isOutgoingCall;
        this.duration = duration;
        this.myId = myId;
        this.targetName = targetName;
        this.targetId = targetId;
        this.currentVideoInformation = currentVideoInformation;
    }

    /**
     * Only four of the eight fields have getters; direction and the identity strings are seen only
     * through equals, hashCode and toString.
     */
    public final VideoInformation getCurrentVideoInformation() {
        return currentVideoInformation;
    }

    public final int getDuration() {
        return duration;
    }

    public final MediaType getMediaType() {
        return mediaType;
    }

    public final Connection.ConnectionState getState() {
        return state;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CallModel)) return false;
        CallModel that = (CallModel) other;
        if (state != that.state) return false;
        if (mediaType != that.mediaType) return false;
        if (isOutgoingCall != that.isOutgoingCall) return false;
        if (duration != that.duration) return false;
        // Strings and video info are compared with Objects.equals, so two nulls count as equal
        // here.
        if (!Objects.equals(myId, that.myId)) return false;
        if (!Objects.equals(targetName, that.targetName)) return false;
        if (!Objects.equals(targetId, that.targetId)) return false;
        if (!Objects.equals(currentVideoInformation, that.currentVideoInformation)) return false;
        return true;
    }

    /**
     * Folds the fields with a multiplier of 31, in field order. Enum hash codes are
     * identity-based, so the result isn't stable across process runs.
     */
    @Override
    public int hashCode() {
        int result = state.hashCode() * 31;
        result += mediaType.hashCode();
        result = result * 31 + (isOutgoingCall ? 1 : 0);
        result = result * 31 + Integer.hashCode(duration);
        result = result * 31 + myId.hashCode();
        result = result * 31 + targetName.hashCode();
        result = result * 31 + targetId.hashCode();
        // Only currentVideoInformation is null-checked; the three strings are dereferenced
        // directly, so hashing needs them to be non-null.
        result = result * 31 + (currentVideoInformation == null ? 0 : currentVideoInformation.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Copies the fields into locals before joining them; the text begins with OaCallModel
        // rather than the class name.
        Connection.ConnectionState state = this.state;
        MediaType mediaType = this.mediaType;
        boolean isOutgoingCall = this.isOutgoingCall;
        int duration = this.duration;
        String myId = this.myId;
        String targetName = this.targetName;
        String targetId = this.targetId;
        VideoInformation currentVideoInformation = this.currentVideoInformation;
        return "OaCallModel(state=" + state + ", mediaType=" + mediaType + ", isOutgoingCall=" + isOutgoingCall + ", duration=" + duration + ", myId=" + myId + ", targetName=" + targetName + ", targetId=" + targetId + ", currentVideoInformation=" + currentVideoInformation + ")";
    }
}
