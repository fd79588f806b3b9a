package util;

import com.linecorp.andromeda.core.session.constant.VideoResolution;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** The name of a video resolution id, or the id itself when no resolution has it. */
    public static String describe(int resolution) {
        for (VideoResolution value : VideoResolution.values()) {
            if (value.id == resolution) {
                return value.name();
            }
        }
        return String.valueOf(resolution);
    }

    /** The width of the largest frame within a pixel count: 1280 for 1280x720, else 640. */
    public static int widthFor(int maxPixelCount) {
        return maxPixelCount >= 1280 * 720 ? 1280 : 640;
    }

    /** The height of the largest frame within a pixel count: 720 for 1280x720, else 480. */
    public static int heightFor(int maxPixelCount) {
        return maxPixelCount >= 1280 * 720 ? 720 : 480;
    }
}
