/*
 * Holds five immutable flags on pause state, frame presence and portrait orientation of a call's
 * video, with value equality, hashing and a readable toString over all five; CallModel embeds it
 * and compares it through its equals.
 */
package call.session;

import hashing.BooleanHash;

public final class VideoInformation {
    public final boolean isPaused;
    public final boolean hasPeerVideoFrame;
    public final boolean isPeerVideoPaused;
    public final boolean isPeerVideoPortrait;
    public final boolean hasMyVideoFrame;

    /**
     * Arguments are stored in the order given; swapping two booleans yields a different but valid
     * value, so callers must match the parameter order.
     */
    public VideoInformation(boolean isPaused, boolean hasPeerVideoFrame, boolean isPeerVideoPaused,
            boolean isPeerVideoPortrait, boolean hasMyVideoFrame) {
        this.isPaused = isPaused;
        this.hasPeerVideoFrame = hasPeerVideoFrame;
        this.isPeerVideoPaused = isPeerVideoPaused;
        this.isPeerVideoPortrait = isPeerVideoPortrait;
        this.hasMyVideoFrame = hasMyVideoFrame;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoInformation)) {
            return false;
        }
        VideoInformation videoInformation = (VideoInformation) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (this.isPaused != videoInformation.isPaused) {
            return false;
        }
        if (this.hasPeerVideoFrame != videoInformation.hasPeerVideoFrame) {
            return false;
        }
        if (this.isPeerVideoPaused != videoInformation.isPeerVideoPaused) {
            return false;
        }
        if (this.isPeerVideoPortrait != videoInformation.isPeerVideoPortrait) {
            return false;
        }
        if (this.hasMyVideoFrame != videoInformation.hasMyVideoFrame) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses Boolean.hashCode, which is 1231 for true and 1237 for false: with isPaused true the
        // seed is 1231 * 31 = 38161. hasPeerVideoFrame, isPeerVideoPaused and isPeerVideoPortrait
        // are mixed into it in that order, each with multiplier 31, before hasMyVideoFrame's hash
        // is added.
        return Boolean.hashCode(this.hasMyVideoFrame)
                + BooleanHash.mix(this.isPeerVideoPortrait,
                BooleanHash.mix(this.isPeerVideoPaused,
                        BooleanHash.mix(this.hasPeerVideoFrame, Boolean.hashCode(this.isPaused) * 31, 31),
                        31),
                31);
    }

    @Override
    public final String toString() {
        boolean isPaused = this.isPaused;
        boolean hasPeerVideoFrame = this.hasPeerVideoFrame;
        boolean isPeerVideoPaused = this.isPeerVideoPaused;
        boolean isPeerVideoPortrait = this.isPeerVideoPortrait;
        boolean hasMyVideoFrame = this.hasMyVideoFrame;
        // Output reads like VideoInformation(isPaused=false, hasPeerVideoFrame=true, ...), one
        // name=value pair per field in declaration order.
        StringBuilder sb = new StringBuilder();
        sb.append("VideoInformation(isPaused=");
        sb.append(isPaused);
        sb.append(", hasPeerVideoFrame=");
        sb.append(hasPeerVideoFrame);
        sb.append(", isPeerVideoPaused=");
        sb.append(isPeerVideoPaused);
        sb.append(", isPeerVideoPortrait=");
        sb.append(isPeerVideoPortrait);
        sb.append(", hasMyVideoFrame=");
        sb.append(hasMyVideoFrame);
        sb.append(")");
        return sb.toString();
    }
}
