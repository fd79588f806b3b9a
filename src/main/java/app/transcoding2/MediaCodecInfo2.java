/*
 * Holds a transcoding request's trim window, mute flag, retry count and encoder limit policy,
 * built from a string map by MapParser.fromMap. Parsing is lenient. A missing or malformed start
 * or end becomes -1, mute is true only for the text true, and every other numeric field goes
 * through parseIntOr with its own default. equals, hashCode and toString all cover the same five
 * fields.
 */
package app.transcoding2;

import app.helpers.HashCodes;
import app.core.TextBuilders;
import kotlin.jvm.internal.Intrinsics;
import app.video.policy.CustomLimitPolicy;

import java.util.Map;

public final class MediaCodecInfo2 {
    /**
     * -1 when the map had no startpoint or it did not parse as a long; endTimeUs follows the same
     * rule for endpoint.
     */
    public long startTimeUs = -1;
    public long endTimeUs = -1;
    public boolean isMute = false;
    /**
     * fromMap never sets this, so a parsed instance always starts at 0.
     */
    public int retryCount = 0;
    public CustomLimitPolicy transcodingPolicy = null;

    public MediaCodecInfo2() {
        this(0);
    }

    public MediaCodecInfo2(int i10) {
    }

    public static final class MapParser {
        public static MediaCodecInfo2 fromMap(Map<String, String> map) {
            // A null map gives defaults with transcodingPolicy left null, while a non-null empty
            // map still gets a policy built from defaults.
            if (map == null) {
                return new MediaCodecInfo2(0);
            }
            MediaCodecInfo2 mediaCodecInfo2 = new MediaCodecInfo2(0);
            long j10;
            try {
                String str = map.get("startpoint");
                j10 = str != null ? Long.parseLong(str) : -1L;
            } catch (NumberFormatException unused) {
                j10 = -1;
            }
            mediaCodecInfo2.startTimeUs = j10;
            long j11 = -1;
            try {
                String str2 = map.get("endpoint");
                if (str2 != null) {
                    j11 = Long.parseLong(str2);
                }
            } catch (NumberFormatException unused2) {
            }
            mediaCodecInfo2.endTimeUs = j11;
            String str3 = map.get("ismute");
            // Boolean.parseBoolean is true only for true in any letter case; a missing value or
            // any other text gives false.
            mediaCodecInfo2.isMute = str3 != null ? Boolean.parseBoolean(str3) : false;
            String widthValue = map.get("width");
            String heightValue = map.get("height");
            String profileValue = map.get("profile");
            String bitrateValue = map.get("bitrate");
            String fpsValue = map.get("fps");
            String iFrameIntervalValue = map.get("ifameinterval");
            int width = 960;
            int parsedWidth = CustomLimitPolicy.IntParser.parseIntOr(widthValue, 960);
            int height = 540;
            int parsedHeight = CustomLimitPolicy.IntParser.parseIntOr(heightValue, 540);
            // Requested size is used only when it is at least 640x480
            if (parsedWidth >= 640 && parsedHeight >= 480) {
                width = parsedWidth;
                height = parsedHeight;
            }
            int bitrate = CustomLimitPolicy.IntParser.parseIntOr(bitrateValue, 1200000);
            int frameRate = CustomLimitPolicy.IntParser.parseIntOr(fpsValue, 30);
            int profile = CustomLimitPolicy.IntParser.parseIntOr(profileValue, 1);
            // Level depends on the chosen profile
            int level = 512;
            if (profile != 1) {
                if (profile != 2) {
                    if (profile == 8) {
                        level = 2048;
                    }
                } else {
                    level = 4096;
                }
            }
            int iFrameInterval = CustomLimitPolicy.IntParser.parseIntOr(iFrameIntervalValue, 1);
            // When a key is absent the policy gets bitrate 1200000, 30 fps, profile 1 with level
            // 512 and key-frame interval 1, along with the size chosen above.
            CustomLimitPolicy customLimitPolicy = new CustomLimitPolicy();
            customLimitPolicy.videoMaxWidth = width;
            customLimitPolicy.videoMaxHeight = height;
            customLimitPolicy.videoMaxBitRate = bitrate;
            customLimitPolicy.videoMaxFps = frameRate;
            customLimitPolicy.videoEncodeProfile = profile;
            customLimitPolicy.videoEncodeProfileLevel = level;
            customLimitPolicy.videoKeyFrameInterval = iFrameInterval;
            mediaCodecInfo2.transcodingPolicy = customLimitPolicy;
            return mediaCodecInfo2;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaCodecInfo2)) {
            return false;
        }
        MediaCodecInfo2 mediaCodecInfo2 = (MediaCodecInfo2) obj;
        return Intrinsics.areEqual(this.transcodingPolicy, mediaCodecInfo2.transcodingPolicy) && this.startTimeUs == mediaCodecInfo2.startTimeUs && this.endTimeUs == mediaCodecInfo2.endTimeUs && this.isMute == mediaCodecInfo2.isMute && this.retryCount == mediaCodecInfo2.retryCount;
    }

    @Override
    public final int hashCode() {
        CustomLimitPolicy customLimitPolicy = this.transcodingPolicy;
        // A null policy adds 0. The result then folds in start, end, mute and retry count in that
        // order with multiplier 31, the same fields equals compares.
        int policyHash = (customLimitPolicy == null ? 0 : customLimitPolicy.hashCode()) * 31;
        int startHash = HashCodes.combine(this.startTimeUs, policyHash, 31);
        int endHash = HashCodes.combine(this.endTimeUs, startHash, 31);
        int muteHash = this.isMute ? 1 : 0;
        int result = (endHash + (muteHash != 0 ? 1 : muteHash)) * 31;
        return Integer.hashCode(this.retryCount) + result;
    }

    @Override
    public final String toString() {
        return TextBuilders.appendAndClose(new StringBuilder("MediaCodecInfo(transocodingPolicy=").append(this.transcodingPolicy).append(", startTimeUs=").append(this.startTimeUs).append(", endTimeUs=").append(this.endTimeUs).append(", isMute=").append(this.isMute).append(", retryCnt="), this.retryCount, ')');
    }
}
