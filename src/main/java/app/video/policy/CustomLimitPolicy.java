/*
 * Serializable set of encoding limits with defaults. The video/avc and audio/mp4a-latm mime types
 * are fixed, video size, bit rate, frame rate and keyframe settings can be changed, and the audio
 * limits are constant. IntParser turns text into a positive int with a fallback, and toString
 * prints every field on its own line.
 */
package app.video.policy;

import java.io.Serializable;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;
public final class CustomLimitPolicy implements Serializable {
    public final String audioMimeType;
    public final String videoMimeType;
    /**
     * Video limits are mutable and start at 960x540, bit rate 1200000 and 30 fps; the audio limits
     * below are final.
     */
    public int videoMaxHeight = 540;
    public int videoMaxWidth = 960;
    public int videoMaxBitRate = 1200000;
    public int videoMaxFps = 30;
    public final int audioMaxBitRate = 96000;
    public final int audioMaxSampleRate = 48000;
    public final int audioMaxNumChannel = 2;
    public int videoEncodeProfile = 1;
    public int videoEncodeProfileLevel = 512;
    public int videoKeyFrameInterval = 1;

    public static final class IntParser {
        // Falls back to the default for blank, non-positive or "null" input
        public static int parseIntOr(String value, int defaultValue) {
            try {
                // Integer.parseInt runs twice on valid input. "720" gives 720, while "0" or "-5"
                // gives the default. Text that doesn't parse, "null" included, throws
                // NumberFormatException and lands in the catch.
                return (value == null || StringsKt.isBlank(value) || Integer.parseInt(value) <= 0 || Intrinsics.areEqual(value, "null")) ? defaultValue : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    public CustomLimitPolicy() {
        this.videoMimeType = "video/avc";
        this.audioMimeType = "audio/mp4a-latm";
    }

    @Override
    public final String toString() {
        // trimIndent drops the blank first and last lines and the common leading indent, leaving
        // one field per line.
        return StringsKt.trimIndent("\n        CustomLimitPolicy(\n            videoMimeType=" + this.videoMimeType + ",\n            videoMaxWidth=" + this.videoMaxWidth + ",\n            videoMaxHeight=" + this.videoMaxHeight + ",\n            videoMaxBitRate=" + this.videoMaxBitRate + ",\n            videoMaxFps=" + this.videoMaxFps + ",\n            videoEncodeProfile=" + this.videoEncodeProfile + ",\n            videoEncodeProfileLevel=" + this.videoEncodeProfileLevel + ",\n            videoKeyFrameInterval=" + this.videoKeyFrameInterval + ",\n            audioMimeType=" + this.audioMimeType + ",\n            audioMaxBitRate=" + this.audioMaxBitRate + ",\n            audioMaxSampleRate=" + this.audioMaxSampleRate + ",\n            audioMaxNumChannel=" + this.audioMaxNumChannel + ",\n        )\n    ");
    }
}
