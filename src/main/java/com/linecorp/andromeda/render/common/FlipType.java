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
}
