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
}
