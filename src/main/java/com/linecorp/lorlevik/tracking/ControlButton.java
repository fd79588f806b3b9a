/*
 * Enumerates four call control buttons, each pairing a fixed tracking label with a BooleanMap
 * built from an "_on" and an "_off" state label; both are set at construction and exposed through
 * getters.
 */
package com.linecorp.lorlevik.tracking;

import app.util4.BooleanMap;

public enum ControlButton {

    MUTE_BUTTON("mute_button", new BooleanMap<>("mute_on", "mute_off")),

    HOLD_BUTTON("hold_button", new BooleanMap<>("hold_on", "hold_off")),

    SPEAKER_BUTTON("speaker_button", new BooleanMap<>("speaker_on", "speaker_off")),

    VIDEO_BUTTON("video_button", new BooleanMap<>("video_on", "video_off"));

    private final String label;
    private final BooleanMap<String> stateLabels;

    ControlButton(final String label, final BooleanMap<String> stateLabels) {
        this.label = label;
        this.stateLabels = stateLabels;
    }

    public final BooleanMap<String> getStateLabels() {
        return stateLabels;
    }

    public final String getLabel() {
        return label;
    }
}
