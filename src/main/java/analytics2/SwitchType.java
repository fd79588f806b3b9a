package analytics2;

import java.util.HashMap;
import java.util.Map;

/**
 * Call switches (item_name) and the value each position logs (to_value).
 */
public enum SwitchType {
    MUTE_BUTTON("mute_button", "mute_on", "mute_off"),
    HOLD_BUTTON("hold_button", "hold_on", "hold_off"),
    SPEAKER_BUTTON("speaker_button", "speaker_on", "speaker_off"),
    VIDEO_BUTTON("video_button", "video_on", "video_off");

    public final String value;

    /** The logged to_value for the switch turned on (true) or off (false). */
    public final Map<Boolean, String> toValues;

    SwitchType(String value, String onValue, String offValue) {
        this.value = value;
        Map<Boolean, String> values = new HashMap<>();
        values.put(Boolean.TRUE, onValue);
        values.put(Boolean.FALSE, offValue);
        this.toValues = values;
    }
}
