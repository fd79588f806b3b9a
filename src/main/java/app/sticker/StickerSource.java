package app.sticker;

/** Represents the source of a sticker in the UI */
public enum StickerSource {
    GALLERY_STICKER(0),
    LINE_STICKER(1),
    LINE_MELDEREL(2);

    /**
     * Each code is fixed in the constructor, so reordering the constants does not change it.
     */
    public final int code;

    StickerSource(int code) {
        this.code = code;
    }
}
