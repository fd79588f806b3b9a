package call;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The audio mode of a call; value is the string the page and the stored settings use.
 */
public enum AudioCallMode {
    AUDIO_MODE_IN_COMMUNICATION("AUDIO_MODE_IN_COMMUNICATION"),
    AUDIO_MODE_NORMAL("AUDIO_MODE_NORMAL");

    public static final Map<String, AudioCallMode> valueMap = new LinkedHashMap<>();

    static {
        for (AudioCallMode mode : values()) {
            valueMap.put(mode.value, mode);
        }
    }

    public final String value;

    AudioCallMode(String value) {
        this.value = value;
    }
}
