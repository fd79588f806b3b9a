/*
 * Lists the picker modes and resolves one from its name.
 */
package com.linecorp.line.media.picker;

public enum PickerMode {

    ALL,

    IMAGE,

    VIDEO,

    ALL_CAMERA,

    IMAGE_CAMERA,

    VIDEO_CAMERA,

    MEDIA_EDITOR,

    CAMERA_MEDIA_EDITOR,

    GIF_MAKER_IMAGE,

    MEDIA_DOODLE_EDITOR,

    IMAGE_PICKER_NEXT_GIF_MAKER,

    OCR_DETECTOR;

    public static PickerMode fromName(String mode) {
        for (PickerMode pickerMode : values()) {
            if (pickerMode.name().equalsIgnoreCase(mode)) {
                return pickerMode;
            }
        }
        // Null or unmatched names, compared ignoring case, fall back to IMAGE.
        return IMAGE;
    }
}
