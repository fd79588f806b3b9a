package sticker;

/** Which image of a sticker the host's sticker repository is asked for. */
public enum StickerImageType {
    Key,
    StaticMain,
    AnimationMain
}
