/*
 * Holds the data for one melderel cell as an immutable value with field-wise equality, hashing and
 * a readable string form. The click listener in this document reads packageId, packageVersion,
 * melderelId and itemIndex from it to build a LineMelderel and its key.
 */
package app.sticker.request;

import app.core.CropRatioLabels;
import app.view.MiscHelpers;

import kotlin.jvm.internal.Intrinsics;
import sticker.GlideStickerRequestHolder;

/**
 * Describes one melderel cell to load. All five fields take part in equals and hashCode.
 */
public final class MelderelItemRequest {
    /**
     * May be null, since the constructor checks only packageId and melderelId; equals compares it
     * with the null-tolerant areEqual.
     */
    public final GlideStickerRequestHolder glideMelderelRequestHolder;
    public final int itemIndex;
    public final String packageId;
    /**
     * Part of the identity: two requests that differ only in version are unequal and also produce
     * different melderel keys in the click listener.
     */
    public final long packageVersion;
    public final String melderelId;

    public MelderelItemRequest(String packageId, long packageVersion, String melderelId, int itemIndex, GlideStickerRequestHolder glideMelderelRequestHolder) {
        // A null packageId or melderelId throws here, so equals and the first steps of hashCode
        // can rely on both being set.
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(melderelId, "melderelId");
        this.packageId = packageId;
        this.packageVersion = packageVersion;
        this.melderelId = melderelId;
        this.itemIndex = itemIndex;
        this.glideMelderelRequestHolder = glideMelderelRequestHolder;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MelderelItemRequest)) {
            return false;
        }
        MelderelItemRequest melderelItemRequest = (MelderelItemRequest) obj;
        return Intrinsics.areEqual(this.packageId, melderelItemRequest.packageId) && this.packageVersion == melderelItemRequest.packageVersion && Intrinsics.areEqual(this.melderelId, melderelItemRequest.melderelId) && this.itemIndex == melderelItemRequest.itemIndex && Intrinsics.areEqual(this.glideMelderelRequestHolder, melderelItemRequest.glideMelderelRequestHolder);
    }

    public final int hashCode() {
        // packageId must be non-null. For example, "a" hashes to 97, which gives a seed of 3007
        // before the version, melderelId and itemIndex are mixed in.
        int hashCode = this.packageId.hashCode() * 31;
        int mixLong = CropRatioLabels.mixLong(this.packageVersion, hashCode, 31);
        int mixed = CropRatioLabels.mixString(this.melderelId, mixLong, 31);
        // glideMelderelRequestHolder must be non-null here, or hashCode throws NullPointerException.
        return this.glideMelderelRequestHolder.hashCode() + MiscHelpers.mixInt(this.itemIndex, mixed, 31);
    }

    public final String toString() {
        // The label reads LineMelderelItemRequest rather than the class name, so logs show that
        // prefix.
        return "LineMelderelItemRequest(packageId=" + this.packageId + ", packageVersion=" + this.packageVersion + ", melderelId=" + this.melderelId + ", itemIndex=" + this.itemIndex + ", glideMelderelRequestHolder=" + this.glideMelderelRequestHolder + ')';
    }
}
