/*
 * Holds a width and height pair as an immutable value, equal only when both match.
 */
package video;

import app.core.TextBuilders;

public final class VideoResolution2 {
    public final int videoWidth;
    public final int videoHeight;

    public VideoResolution2(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoResolution2)) {
            return false;
        }
        VideoResolution2 videoResolution2 = (VideoResolution2) other;
        if (this.videoWidth != videoResolution2.videoWidth) {
            return false;
        }
        return this.videoHeight == videoResolution2.videoHeight;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so 1920 by 1080 hashes to 1920 * 31 + 1080 =
        // 60600.
        return Integer.hashCode(this.videoHeight) + (Integer.hashCode(this.videoWidth) * 31);
    }

    /**
     * The label printed is VideoResolution, without the trailing 2.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("VideoResolution(videoWidth=");
        sb.append(this.videoWidth);
        sb.append(", videoHeight=");
        return TextBuilders.c(sb, this.videoHeight, ')');
    }
}
