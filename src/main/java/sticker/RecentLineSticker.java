/*
 * Immutable record of a recently used sticker with a long packageId, equality over all four
 * fields, a hash mixing the same fields and a readable toString.
 */
package sticker;

import kotlin.jvm.internal.Intrinsics;
public final class RecentLineSticker {
    public final long packageId;
    public final int itemIndexOfOriginList;
    public final String stickerName;
    public final String stickerId;

    /**
     * Arguments come index first, then packageId, name and id; only the two strings are
     * null-checked.
     */
    public RecentLineSticker(final int itemIndexOfOriginList, final long packageId, final String stickerName, final String stickerId) {
        Intrinsics.checkNotNullParameter(stickerName, "stickerName");
        Intrinsics.checkNotNullParameter(stickerId, "stickerId");
        this.stickerName = stickerName;
        this.stickerId = stickerId;
        this.packageId = packageId;
        this.itemIndexOfOriginList = itemIndexOfOriginList;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecentLineSticker)) {
            return false;
        }
        final RecentLineSticker recentLineSticker = (RecentLineSticker) o;
        // Includes the list index, so the same sticker at positions 0 and 4 gives two unequal
        // records.
        return Intrinsics.areEqual(this.stickerName, recentLineSticker.stickerName) && Intrinsics.areEqual(this.stickerId, recentLineSticker.stickerId) && this.packageId == recentLineSticker.packageId && this.itemIndexOfOriginList == recentLineSticker.itemIndexOfOriginList;
    }

    @Override
    public final int hashCode() {
        // Seeds with stickerName's hash times 31, hands stickerId and packageId with the running
        // value and 31 to helper calls, then adds the index's hash.
        return Integer.hashCode(this.itemIndexOfOriginList) + e.i0_2.d(this.packageId, e.i0_2.e(this.stickerId, this.stickerName.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("RecentLineSticker(stickerName=").append(this.stickerName).append(", stickerId=").append(this.stickerId)
                .append(", packageId=").append(this.packageId).append(", itemIndexOfOriginList=").append(this.itemIndexOfOriginList).append(')').toString();
    }
}
