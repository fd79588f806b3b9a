/*
 * Enumerates scaling modes, each with an integer code from 0 to 2.
 */
package com.linecorp.andromeda.render.common;

public enum ScaleType {
    FitXY(0), FitCenter(1), CenterCrop(2), ;

    public final int value;

    private ScaleType(int value) {
        this.value = value;
    }
}
