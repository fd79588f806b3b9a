package com.linecorp.andromeda.render.common;

/**
 * Each value is an explicit code, so reordering the constants does not change it.
 */
public enum FlipType {
    NONE(0),
    X(1),
    XbySource(2),
    Y(3),
    YbySource(4),
    XY(5),
    XYbySource(6),
    ;

    public final int value;

    private FlipType(int value) {
        this.value = value;
    }

    /** Names a 1-based flip type code (the value plus one), as the views log it. */
    public static String nameOf(int code) {
        for (FlipType type : values()) {
            if (type.value == code - 1) {
                return type.name();
            }
        }
        return String.valueOf(code);
    }
}
