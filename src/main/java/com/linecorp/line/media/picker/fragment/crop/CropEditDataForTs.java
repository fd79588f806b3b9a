/*
 * Holds three flags that say whether a crop edit cropped, rotated or flipped the image, and
 * carries them between components as a Parcelable. Equality, hashing and the parcel format all use
 * the fields in the same order: cropped, then rotated, then flipped.
 */
package com.linecorp.line.media.picker.fragment.crop;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import helpers.StringBuilderHelper;

public final class CropEditDataForTs implements Parcelable {

    public static final Parcelable.Creator<CropEditDataForTs> CREATOR = new Creator();

    public final boolean isCropped;

    public final boolean isFlipped;

    public final boolean isRotated;


    /**
     * The second argument sets isRotated and the third sets isFlipped, which is the order
     * writeToParcel writes them and the Creator reads them.
     */
    public CropEditDataForTs(boolean z, boolean z2, boolean z3) {
        this.isCropped = z;
        this.isRotated = z2;
        this.isFlipped = z3;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CropEditDataForTs)) {
            return false;
        }
        CropEditDataForTs cropEditDataForTs = (CropEditDataForTs) obj;
        if (this.isCropped != cropEditDataForTs.isCropped) {
            return false;
        }
        if (this.isRotated != cropEditDataForTs.isRotated) {
            return false;
        }
        return this.isFlipped == cropEditDataForTs.isFlipped;
    }

    @Override
    public final int hashCode() {
        // Combines the flags as 0 or 1 with a multiplier of 31. For cropped, not rotated and
        // flipped it gives (1*31+0)*31+1 = 962, so each of the eight flag combinations gets a
        // different hash.
        return ((((this.isCropped ? 1 : 0) * 31) + (this.isRotated ? 1 : 0)) * 31) + (this.isFlipped ? 1 : 0);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendToString(new StringBuilder("CropEditDataForTs(isCropped=").append(this.isCropped)
                .append(", isRotated=").append(this.isRotated).append(", isFlipped="), this.isFlipped, ')');
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i2) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Each flag is written as a full int, 1 or 0, and createFromParcel treats any non-zero int
        // as true.
        parcel.writeInt(this.isCropped ? 1 : 0);
        parcel.writeInt(this.isRotated ? 1 : 0);
        parcel.writeInt(this.isFlipped ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the three reads fill isCropped, isRotated
            // and isFlipped in the order they were written.
            return new CropEditDataForTs(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int i2) {
            return new CropEditDataForTs[i2];
        }
    }
}
