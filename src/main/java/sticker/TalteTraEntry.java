/*
 * Plain holder for one sticker entry: five required strings and an item index, set once in the
 * constructor.
 */
package sticker;

import kotlin.jvm.internal.Intrinsics;
/**
 * No equals or hashCode override, so two entries with equal fields stay distinct under equality.
 */
public final class TalteTraEntry {
    public final String uniqueId;
    public final String stickerId;
    public final String stickerName;
    public final String packageId;
    public final String unicodeEmoji;
    public final int itemIndex;

    /**
     * Each string argument is null-checked and throws NullPointerException naming it; itemIndex is
     * a primitive and accepts any int.
     */
    public TalteTraEntry(final String uniqueId, final String stickerId, final String stickerName, final String packageId, final String unicodeEmoji, final int itemIndex) {
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        Intrinsics.checkNotNullParameter(stickerId, "stickerId");
        Intrinsics.checkNotNullParameter(stickerName, "stickerName");
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(unicodeEmoji, "unicodeEmoji");
        this.uniqueId = uniqueId;
        this.stickerId = stickerId;
        this.stickerName = stickerName;
        this.packageId = packageId;
        this.unicodeEmoji = unicodeEmoji;
        this.itemIndex = itemIndex;
    }
}
