package sticker.model;

/** One of the account's sticker packages, as the host's sticker repository lists them. */
public final class LineStickerPackage {
}
