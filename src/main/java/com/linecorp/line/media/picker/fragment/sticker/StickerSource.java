/*
 * Three sticker sources, each with an int code, plus a singleton Factory that maps a code back to
 * its constant.
 */
package com.linecorp.line.media.picker.fragment.sticker;

public enum StickerSource {

    GALLERY_STICKER(0),
    LINE_STICKER(1),
    LINE_MELDEREL(2);

    public final int getCode() {
        return code;
    }

    private final int code;

    StickerSource(int code) {
        this.code = code;
    }

    public static final class Factory {
        public final StickerSource fromCode(final int code) {
            // Indexes values() by code, which matches because each code equals its declaration
            // position; codes outside 0 to 2 throw ArrayIndexOutOfBoundsException.
            return StickerSource.values()[code];
        }

        private Factory() {
        }

    }

    public static final Factory factory = new Factory();
}
