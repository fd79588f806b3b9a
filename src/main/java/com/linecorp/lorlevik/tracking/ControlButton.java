package com.linecorp.lorlevik.tracking;

import com.linecorp.lorlevik.booleanmap.ImmutableBooleanMap;

public enum ControlButton {

    /**
     * Each button keeps its on and off labels in that order; the mute strings equal the MUTE_ON
     * and MUTE_OFF tracking names in MediaEditButton.
     */
    MUTE_BUTTON("mute_button", new ImmutableBooleanMap<>("mute_on", "mute_off")),

    HOLD_BUTTON("hold_button", new ImmutableBooleanMap<>("hold_on", "hold_off")),

    SPEAKER_BUTTON("speaker_button", new ImmutableBooleanMap<>("speaker_on", "speaker_off")),

    VIDEO_BUTTON("video_button", new ImmutableBooleanMap<>("video_on", "video_off"));

    private final String label;
    private final ImmutableBooleanMap<String> stateLabels;

    ControlButton(final String label, final ImmutableBooleanMap<String> stateLabels) {
        this.label = label;
        this.stateLabels = stateLabels;
    }

    public final ImmutableBooleanMap<String> getStateLabels() {
        return stateLabels;
    }

    public final String getLabel() {
        return label;
    }
}
