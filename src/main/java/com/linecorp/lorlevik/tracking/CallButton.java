package com.linecorp.lorlevik.tracking;

import com.linecorp.lorlevik.util.ImmutableBooleanMap;

/**
 * Every constant lists its labels in on-then-off order. Keep that order when adding buttons so the
 * labels line up the same way.
 */
public enum CallButton {
    MUTE_BUTTON("mute_button", new ImmutableBooleanMap<>("mute_on", "mute_off")),
    HOLD_BUTTON("hold_button", new ImmutableBooleanMap<>("hold_on", "hold_off")),
    SPEAKER_BUTTON("speaker_button", new ImmutableBooleanMap<>("speaker_on", "speaker_off")),
    VIDEO_BUTTON("video_button", new ImmutableBooleanMap<>("video_on", "video_off"));

    private final String buttonName;
    private final ImmutableBooleanMap<String> stateLabels;

    private CallButton(String buttonName, ImmutableBooleanMap<String> stateLabels) {
        this.buttonName = buttonName;
        this.stateLabels = stateLabels;
    }

    public final ImmutableBooleanMap<String> getStateLabels() {
        return this.stateLabels;
    }

    public final String getButtonName() {
        return this.buttonName;
    }
}
