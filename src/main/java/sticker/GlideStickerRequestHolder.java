package sticker;

/**
 * The key of one sticker image, as the host's sticker repository hands it out; Glide loads the
 * image from it.
 */
public final class GlideStickerRequestHolder {
}
