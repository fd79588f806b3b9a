/*
 * Lists the kinds of frame data, each carrying an integer code in value.
 */
package com.linecorp.andromeda.render.common;

public enum FrameDataType {
    RAW_DATA(0x01),
    NATIVE_RAW_DATA(0x01),
    TEXTURE(0x02),
    ;

    public final int value;

    FrameDataType(int value) {
        this.value = value;
    }
}
