/*
 * Names the four in-call toggle buttons for tracking; each constant carries a button name and a
 * BooleanMap of two state labels, with the on label written first and the off label second.
 */
package com.linecorp.lorlevik.tracking;

import app.util4.BooleanMap;

public enum CallButton {
    MUTE_BUTTON("mute_button", new BooleanMap<>("mute_on", "mute_off")),
    HOLD_BUTTON("hold_button", new BooleanMap<>("hold_on", "hold_off")),
    SPEAKER_BUTTON("speaker_button", new BooleanMap<>("speaker_on", "speaker_off")),
    VIDEO_BUTTON("video_button", new BooleanMap<>("video_on", "video_off"));

    private final String buttonName;
    /**
     * Built per constant from a pair of labels, for example mute_on with mute_off.
     */
    private final BooleanMap<String> stateLabels;

    private CallButton(String buttonName, BooleanMap<String> stateLabels) {
        this.buttonName = buttonName;
        this.stateLabels = stateLabels;
    }

    public final BooleanMap<String> getStateLabels() {
        return this.stateLabels;
    }

    public final String getButtonName() {
        return this.buttonName;
    }
}
