package sticker.model;

import java.util.LinkedHashMap;
import java.util.Map;

import sticker.GlideStickerRequestHolder;

/** One of the account's sticker packages, as the host's sticker repository lists them. */
public final class LineStickerPackage {
    public final long packageId;
    /** The package's stickers by id, in the package's order. */
    public final Map<Long, GlideStickerRequestHolder> stickerMap = new LinkedHashMap<>();
    /** Whether the package's stickers move (an animation mark on its tab). */
    public boolean enabled;

    public LineStickerPackage(long packageId) {
        this.packageId = packageId;
    }
}
