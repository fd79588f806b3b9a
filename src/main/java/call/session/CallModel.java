/*
 * Holds eight immutable fields describing a call: connection state, media type, direction,
 * duration, own id, the target's name and id, and an optional VideoInformation. equals, hashCode
 * and toString each cover all eight fields, so two instances built from the same values compare
 * equal and hash alike.
 */
package call.session;

import app.view.MiscHelpers;

import com.linecorp.andromeda.core.session.constant.MediaType;

import hashing.BooleanHash;

import kotlin.jvm.internal.Intrinsics;
import text.StringHash;

public final class CallModel {
    public final com.linecorp.andromeda.Connection.ConnectionState state;
    public final MediaType mediaType;
    public final boolean isOutgoingCall;
    public final int duration;
    public final String myId;
    public final String targetName;
    public final String targetId;
    public final VideoInformation videoInformation;

    /**
     * No argument is checked; nulls are stored as given.
     */
    public CallModel(
            com.linecorp.andromeda.Connection.ConnectionState state,
            MediaType mediaType,
            boolean isOutgoingCall,
            int duration,
            String myId,
            String targetName,
            String targetId,
            VideoInformation videoInformation
    ) {
        this.state = state;
        this.mediaType = mediaType;
        this.isOutgoingCall = isOutgoingCall;
        this.duration = duration;
        this.myId = myId;
        this.targetName = targetName;
        this.targetId = targetId;
        this.videoInformation = videoInformation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallModel)) {
            return false;
        }
        CallModel callModel = (CallModel) other;
        // Enum fields are compared by identity, which for enums is value equality.
        if (this.state != callModel.state) {
            return false;
        }
        if (this.mediaType != callModel.mediaType) {
            return false;
        }
        if (this.isOutgoingCall != callModel.isOutgoingCall) {
            return false;
        }
        // duration is compared as a plain int, so any change in it makes two instances unequal.
        if (this.duration != callModel.duration) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the strings
        // and videoInformation may be null.
        if (!Intrinsics.areEqual(this.myId, callModel.myId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetName, callModel.targetName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.targetId, callModel.targetId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoInformation, callModel.videoInformation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // state and mediaType are dereferenced here, so hashing needs both non-null; the seed is
        // state's hash times 31.
        int hash = this.state.hashCode() * 31;
        // Fields are folded in the order mediaType, isOutgoingCall, duration, myId, targetName,
        // targetId, with each helper taking the field, the running value and the multiplier 31; a
        // null videoInformation adds 0.
        return (this.videoInformation == null ? 0 : this.videoInformation.hashCode())
                + StringHash.mix(this.targetId, StringHash.mix(this.targetName, StringHash.mix(this.myId, MiscHelpers.hashMix(this.duration, BooleanHash.mix(this.isOutgoingCall, (hash + this.mediaType.hashCode()) * 31, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        com.linecorp.andromeda.Connection.ConnectionState state = this.state;
        MediaType mediaType = this.mediaType;
        boolean isOutgoingCall = this.isOutgoingCall;
        int duration = this.duration;
        String myId = this.myId;
        String targetName = this.targetName;
        String targetId = this.targetId;
        VideoInformation videoInformation = this.videoInformation;
        // The output nests VideoInformation.toString() for the last field, or prints null when it
        // is absent.
        StringBuilder sb = new StringBuilder();
        sb.append("OaCallModel(state=");
        sb.append(state);
        sb.append(", mediaType=");
        sb.append(mediaType);
        sb.append(", isOutgoingCall=");
        sb.append(isOutgoingCall);
        sb.append(", duration=");
        sb.append(duration);
        sb.append(", myId=");
        sb.append(myId);
        sb.append(", targetName=");
        sb.append(targetName);
        sb.append(", targetId=");
        sb.append(targetId);
        sb.append(", currentVideoInformation=");
        sb.append(videoInformation);
        sb.append(")");
        return sb.toString();
    }
}
