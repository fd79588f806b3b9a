package call;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The video quality of a call; value is the string the page and the stored settings use.
 */
public enum VideoCallQuality {
    VIDEO_QUALITY_HD("VIDEO_QUALITY_HD"),
    VIDEO_QUALITY_VGA("VIDEO_QUALITY_VGA");

    public static final Map<String, VideoCallQuality> valueMap = new LinkedHashMap<>();

    static {
        for (VideoCallQuality quality : values()) {
            valueMap.put(quality.value, quality);
        }
    }

    public final String value;

    VideoCallQuality(String value) {
        this.value = value;
    }
}
