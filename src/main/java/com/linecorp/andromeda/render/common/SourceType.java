/*
 * Enumerates frame source kinds; both raw-data kinds share code 1, texture has 2.
 */
package com.linecorp.andromeda.render.common;

public enum SourceType {
    RAW_DATA(1),
    NATIVE_RAW_DATA(1),
    TEXTURE(2),
    ;

    public final int value;

    private SourceType(int value) {
        this.value = value;
    }
}
