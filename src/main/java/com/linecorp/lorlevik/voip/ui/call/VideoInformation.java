/*
 * Immutable value of five flags about local and peer video: whether mine is paused, whether frames
 * have arrived from each side, and whether the peer's video is paused or portrait. It compares and
 * hashes by all five flags.
 */
package com.linecorp.lorlevik.voip.ui.call;

public final class VideoInformation {
    private final boolean isPaused;
    private final boolean hasPeerVideoFrame;
    private final boolean isPeerVideoPaused;
    private final boolean isPeerVideoPortrait;
    private final boolean hasMyVideoFrame;

    /**
     * Arguments map in order onto isPaused, hasPeerVideoFrame, isPeerVideoPaused,
     * isPeerVideoPortrait and hasMyVideoFrame; the parameter names differ from the field names, so
     * callers must keep to this order.
     */
    public VideoInformation(boolean isLocalMuted, boolean hasRemoteFrame, boolean isRemoteMuted, boolean isRemotePortrait, boolean hasLocalVideo) {
        this.isPaused = isLocalMuted;
        this.hasPeerVideoFrame = hasRemoteFrame;
        this.isPeerVideoPaused = isRemoteMuted;
        this.isPeerVideoPortrait = isRemotePortrait;
        this.hasMyVideoFrame = hasLocalVideo;
    }

    /**
     * Only two flags have getters; the rest are read only by equals, hashCode and toString.
     */
    public final boolean isPausedState() {
        return isPaused;
    }

    public final boolean isPeerVideoPausedState() {
        return isPeerVideoPaused;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoInformation)) return false;
        VideoInformation that = (VideoInformation) other;
        if (this.isPaused != that.isPaused) return false;
        if (this.hasPeerVideoFrame != that.hasPeerVideoFrame) return false;
        if (this.isPeerVideoPaused != that.isPeerVideoPaused) return false;
        if (this.isPeerVideoPortrait != that.isPeerVideoPortrait) return false;
        if (this.hasMyVideoFrame != that.hasMyVideoFrame) return false;
        return true;
    }

    /**
     * Treats the flags as base-31 digits with isPaused most significant, so each of the 32
     * combinations hashes differently: isPaused alone gives 923521, and all five true gives
     * 954305.
     */
    @Override
    public int hashCode() {
        int result = this.isPaused ? 1 : 0;
        result = result * 31;
        result += this.hasPeerVideoFrame ? 1 : 0;
        result = result * 31;
        result += this.isPeerVideoPaused ? 1 : 0;
        result = result * 31;
        result += this.isPeerVideoPortrait ? 1 : 0;
        result = result * 31;
        result += this.hasMyVideoFrame ? 1 : 0;
        return result;
    }

    @Override
    public String toString() {
        boolean isPaused = this.isPaused;
        boolean isPeerVideoPaused = this.isPeerVideoPaused;
        boolean isPeerVideoPortrait = this.isPeerVideoPortrait;
        boolean hasPeerVideoFrame = this.hasPeerVideoFrame;
        boolean hasMyVideoFrame = this.hasMyVideoFrame;
        return "VideoInformation(isPaused=" + isPaused + ", hasPeerVideoFrame=" + hasPeerVideoFrame + ", isPeerVideoPaused=" + isPeerVideoPaused + ", isPeerVideoPortrait=" + isPeerVideoPortrait + ", hasMyVideoFrame=" + hasMyVideoFrame + ")";
    }
}
