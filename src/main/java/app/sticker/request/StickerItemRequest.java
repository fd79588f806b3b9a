/*
 * Holds the data for one sticker cell as an immutable value, compared and hashed on all four
 * fields. The click listener builds a LineSticker and its key from packageId, stickerId and
 * indexOfOriginList.
 */
package app.sticker.request;

import app.core.CropRatioLabels;
import app.view.MiscHelpers;

import kotlin.jvm.internal.Intrinsics;
import sticker.GlideStickerRequestHolder;

public final class StickerItemRequest {
    public final GlideStickerRequestHolder glideStickerRequestHolder;
    public final int indexOfOriginList;
    /**
     * Kept as a long here; the click listener turns it into a string for LineSticker.
     */
    public final long packageId;
    public final String stickerId;

    public StickerItemRequest(long packageId, String stickerId, int indexOfOriginList, GlideStickerRequestHolder glideStickerRequestHolder) {
        // Only stickerId is checked, so the holder may be null; equals tolerates a null holder,
        // but hashCode does not.
        Intrinsics.checkNotNullParameter(stickerId, "stickerId");
        this.packageId = packageId;
        this.stickerId = stickerId;
        this.indexOfOriginList = indexOfOriginList;
        this.glideStickerRequestHolder = glideStickerRequestHolder;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickerItemRequest)) {
            return false;
        }
        StickerItemRequest stickerItemRequest = (StickerItemRequest) obj;
        return this.packageId == stickerItemRequest.packageId && Intrinsics.areEqual(this.stickerId, stickerItemRequest.stickerId) && this.indexOfOriginList == stickerItemRequest.indexOfOriginList && Intrinsics.areEqual(this.glideStickerRequestHolder, stickerItemRequest.glideStickerRequestHolder);
    }

    public final int hashCode() {
        // Seeds the hash with the package id's hash. For example, id 5 hashes to 5, which gives
        // 155 before stickerId and the index are mixed in with multiplier 31.
        int hashCode = Long.hashCode(this.packageId) * 31;
        int mixed = CropRatioLabels.mixString(this.stickerId, hashCode, 31);
        return this.glideStickerRequestHolder.hashCode() + MiscHelpers.mixInt(this.indexOfOriginList, mixed, 31);
    }

    public final String toString() {
        return "LineStickerItemRequest(packageId=" + this.packageId + ", stickerId=" + this.stickerId + ", indexOfOriginList=" + this.indexOfOriginList + ", glideStickerRequestHolder=" + this.glideStickerRequestHolder + ')';
    }
}
