package sticker.model;

import java.util.LinkedHashMap;
import java.util.Map;

import sticker.GlideStickerRequestHolder;

/** One emoji pack, as the host's sticker repository lists them: its id, version and emoji. */
public final class MelderelPackage {
    public final String packageId;
    public final long packageVersion;
    /** The pack's emoji by id, in the pack's order. */
    public final Map<String, GlideStickerRequestHolder> melderelMap = new LinkedHashMap<>();
    /** Whether the pack comes with the account's subscription. */
    public boolean subscribed;

    public MelderelPackage(String packageId, long packageVersion) {
        this.packageId = packageId;
        this.packageVersion = packageVersion;
    }
}
