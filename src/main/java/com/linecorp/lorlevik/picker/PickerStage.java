/*
 * Names the picker's two stages, convert and upload, each carrying a lowercase string value.
 */
package com.linecorp.lorlevik.picker;

public enum PickerStage {
    CONVERT("convert"),
    UPLOAD("upload");

    private final String value;

    PickerStage(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
