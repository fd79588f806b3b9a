/*
 * Enumerates pixel formats, each carrying an integer code kept in value.
 */
package com.linecorp.andromeda.render.common;

public enum PixelFormat {
    I420(3) {},
    NV21(2) {},
    RGBA(1);
    public final int value;

    private PixelFormat(int value) {
        this.value = value;
    }
}
