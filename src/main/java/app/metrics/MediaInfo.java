/*
 * Holds five optional text descriptions of a media stream, all nullable and fixed at construction.
 * A changed value means a new instance: copy mixes the fields of an existing instance with new
 * values under a bit mask. equals compares all five fields null-safely, hashCode mixes the same
 * five so equal instances share a hash, and toString prints them on a single line.
 */
package app.metrics;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class MediaInfo {
    public final String container;
    public final String resolution;
    public final String videoCodec;
    public final String audioCodec;
    public final String streamingType;

    /**
     * Creates an instance with every field null, by way of the int constructor.
     */
    public MediaInfo() {
        this(0);
    }

    /**
     * mask is not read here, and all five fields become null.
     */
    public MediaInfo(int mask) {
        this(null, null, null, null, null);
    }

    public MediaInfo(String container, String resolution, String videoCodec, String audioCodec, String streamingType) {
        this.container = container;
        this.resolution = resolution;
        this.videoCodec = videoCodec;
        this.audioCodec = audioCodec;
        this.streamingType = streamingType;
    }

    // Each set bit of mask keeps the value of source instead of the given argument.
    public static MediaInfo copy(MediaInfo source, String container, String resolution, String videoCodec,
            String audioCodec, String streamingType, int mask) {
        // Example: mask 22 (bits 2, 4 and 16) keeps resolution, videoCodec and streamingType from
        // source and takes container and audioCodec from the arguments. source is read only for
        // set bits, so with mask 0 it is never dereferenced and may be null.
        String newContainer = (mask & 1) != 0 ? source.container : container;
        String newResolution = (mask & 2) != 0 ? source.resolution : resolution;
        String newVideoCodec = (mask & 4) != 0 ? source.videoCodec : videoCodec;
        String newAudioCodec = (mask & 8) != 0 ? source.audioCodec : audioCodec;
        String newStreamingType = (mask & 0x10) != 0 ? source.streamingType : streamingType;
        return new MediaInfo(newContainer, newResolution, newVideoCodec, newAudioCodec, newStreamingType);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MediaInfo)) return false;
        if (!Intrinsics.areEqual(container, ((MediaInfo) other).container)) return false;
        if (!Intrinsics.areEqual(resolution, ((MediaInfo) other).resolution)) return false;
        if (!Intrinsics.areEqual(videoCodec, ((MediaInfo) other).videoCodec)) return false;
        if (!Intrinsics.areEqual(audioCodec, ((MediaInfo) other).audioCodec)) return false;
        if (!Intrinsics.areEqual(streamingType, ((MediaInfo) other).streamingType)) return false;
        return true;
    }
    @Override public final String toString() {
        // trimMargin strips each line's leading text up to the '|' marker, then newlines become
        // spaces, giving one line such as "container: mp4 resolution: null videoCodec: ...".
        return StringsKt.replace(StringsKt.trimMargin(" |container: " + container + " resolution: " + resolution + "\n" +
            "            |videoCodec: " + videoCodec + " audioCodec: " + audioCodec + "\n" +
            "            |streamingType: " + streamingType, "|"), "\n", " ", false);
    }
    @Override public final int hashCode() {
        // A null field contributes 0, and each step multiplies by 31, so field order affects the
        // result.
        int result = (container == null ? 0 : container.hashCode());
        result = result * 31 + (resolution == null ? 0 : resolution.hashCode());
        result = result * 31 + (videoCodec == null ? 0 : videoCodec.hashCode());
        result = result * 31 + (audioCodec == null ? 0 : audioCodec.hashCode());
        result = result * 31 + (streamingType == null ? 0 : streamingType.hashCode());
        return result;
    }

}
