/*
 * Names the media and editor modes the picker can run in.
 */
package com.linecorp.line.media.picker;

public enum PickerMediaKind {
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

    OCR_DETECTOR
    ;

    /**
     * Case-insensitive name match, so "video" yields VIDEO; null or unknown input falls back to
     * IMAGE instead of throwing.
     */
    public static PickerMediaKind fromName(String mediaKind) {
        for (PickerMediaKind value : values()) {
            if (value.name().equalsIgnoreCase(mediaKind)) {
                return value;
            }
        }
        return IMAGE;
    }
}
