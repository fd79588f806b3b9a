/*
 * Gives each decoration kind a fixed integer, from the base at 0 up to 8, which getValue returns.
 */
package com.linecorp.line.media.editor.decoration.list;

public enum DecorationType {
    BASE_DECORATION(0),
    STORY_DECORATION(1),
    AVATAR_DECORATION(2),
    STICKER_DECORATION(3),
    ANIMATED_STICKER_DECORATION(4),
    DOODLE_DECORATION(5),
    TEXT_DECORATION(6),
    GUIDELINE_DECORATION(7),
    DRAWABLE_DECORATION(8);

    private final int value;

    DecorationType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
