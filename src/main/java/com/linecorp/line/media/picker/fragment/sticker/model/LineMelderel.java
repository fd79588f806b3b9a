/*
 * Sticker carrying a numeric id and a scale, keyed by packageId, numericId and position joined
 * into one string. clone, writeToParcel and CREATOR all carry both fields. After the base fields
 * that super(parcel) consumes, the long is written and read before the float.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
public final class LineMelderel extends Sticker {

    public long numericId;
    public float scale;

    @Override
    public final Object clone() {
        Object clone = super.clone();
        LineMelderel lineMelderel = (LineMelderel) clone;
        lineMelderel.numericId = this.numericId;
        lineMelderel.scale = this.scale;
        return clone;
    }

    @Override
    public final String getKey() {
        // This is string concatenation, not addition: packageId "p", numericId 42 and a position
        // printing as 3 give "p423".
        StringBuilder stringBuilder = new StringBuilder(super.packageId + this.numericId + super.position);
        String stringBuilder2 = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(stringBuilder2, "StringBuilder(packageId …ex.toString()).toString()");
        return stringBuilder2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        super.writeToParcel(parcel, i);
        parcel.writeLong(this.numericId);
        parcel.writeFloat(this.scale);
    }

    public LineMelderel(int stickerType, String id, String name, String packageId) {
        super(stickerType, id, name, packageId);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            LineMelderel lineMelderel = new LineMelderel(parcel);
            lineMelderel.numericId = -1;
            lineMelderel.scale = 1.0f;
            // The reads must follow writeToParcel's order, numericId as a long and then scale as a
            // float, or the values come out wrong.
            lineMelderel.numericId = parcel.readLong();
            lineMelderel.scale = parcel.readFloat();
            return lineMelderel;
        }

        @Override
        public final Object[] newArray(int i) {
            return new LineMelderel[i];
        }
    }

    public static final ParcelCreator CREATOR = new ParcelCreator();

    /**
     * Sets only the base fields; numericId and scale stay 0 unless CREATOR reads them.
     */
    public LineMelderel(Parcel parcel) {
        super(parcel);
    }
}
