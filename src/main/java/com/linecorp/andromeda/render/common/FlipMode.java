/*
 * Lists the flip choices, each carrying its integer code in value.
 */
package com.linecorp.andromeda.render.common;

public enum FlipMode {
    NONE(0),

    X(1),

    Y(2),

    YbySource(3),

    XY(4),

    XYbySource(5);

    public final int value;

    FlipMode(int value) {
        this.value = value;
    }
}
