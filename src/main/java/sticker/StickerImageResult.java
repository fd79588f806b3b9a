package sticker;

/** One image of a sticker package that the host's sticker repository emits. */
public final class StickerImageResult {
}
