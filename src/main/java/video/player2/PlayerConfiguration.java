/*
 * Holds playback settings as an immutable value: preload, playback quality logging, bytes
 * transferred logging and the load control buffer durations. Both constructors give the same
 * defaults, with all flags false and a BufferDurationConfig built with 0. Equality compares all
 * four fields.
 */
package video.player2;

import kotlin.jvm.internal.Intrinsics;

import player.buffer.BufferDurationConfig;

public final class PlayerConfiguration {
    public final BufferDurationConfig loadControlBufferDuration;
    public final boolean usePlaybackQualityLogging;
    public final boolean usePreload;
    public final boolean useBytesTransferredLogger;

    public PlayerConfiguration() {
        this(0);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayerConfiguration)) {
            return false;
        }
        PlayerConfiguration playerConfiguration = (PlayerConfiguration) other;
        if (this.usePreload != playerConfiguration.usePreload) {
            return false;
        }
        if (this.usePlaybackQualityLogging != playerConfiguration.usePlaybackQualityLogging) {
            return false;
        }
        if (!Intrinsics.areEqual(this.loadControlBufferDuration, playerConfiguration.loadControlBufferDuration)) {
            return false;
        }
        return this.useBytesTransferredLogger == playerConfiguration.useBytesTransferredLogger;
    }

    public final int hashCode() {
        // Combines the fields with factor 31 in the order preload, quality logging, buffer, bytes
        // logging. With all flags false and a buffer hash h, the result is 31h. With only
        // usePreload true, it is (961 + h) × 31.
        int i3 = (this.usePreload ? 1 : 0) * 31;
        return ((this.loadControlBufferDuration.hashCode() + ((i3 + (this.usePlaybackQualityLogging ? 1 : 0)) * 31)) * 31) + (this.useBytesTransferredLogger ? 1 : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PlayerConfiguration(usePreload=");
        sb.append(this.usePreload);
        sb.append(", usePlaybackQualityLogging=");
        sb.append(this.usePlaybackQualityLogging);
        sb.append(", loadControlBufferDuration=");
        sb.append(this.loadControlBufferDuration);
        sb.append(", useBytesTransferredLogger=");
        return sb.append(this.useBytesTransferredLogger).append(')').toString();
    }

    /**
     * The argument is never read, so every instance gets the same defaults.
     */
    public PlayerConfiguration(int unused) {
        BufferDurationConfig bufferDurationConfig = new BufferDurationConfig(0);
        this.usePreload = false;
        this.usePlaybackQualityLogging = false;
        this.loadControlBufferDuration = bufferDurationConfig;
        this.useBytesTransferredLogger = false;
    }
}
