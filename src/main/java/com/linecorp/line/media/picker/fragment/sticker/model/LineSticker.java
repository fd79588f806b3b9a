/*
 * Sticker with a scale factor, keyed by packageId followed by position. clone copies scale.
 * writeToParcel appends scale after the base fields, which is where CREATOR reads it back after
 * super(parcel).
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
public final class LineSticker extends Sticker {

    public float scale;

    @Override
    public final Object clone() {
        Object clone = super.clone();
        ((LineSticker) clone).scale = this.scale;
        return clone;
    }

    @Override
    public final String getKey() {
        // For packageId "pkg" and a position printing as 5, the key is "pkg5". Scale is not part
        // of the key, so the same sticker at two sizes gets the same key.
        StringBuilder stringBuilder = new StringBuilder(super.packageId + super.position);
        String stringBuilder2 = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(stringBuilder2, "StringBuilder(packageId …ex.toString()).toString()");
        return stringBuilder2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        super.writeToParcel(parcel, i);
        parcel.writeFloat(this.scale);
    }

    public LineSticker(int stickerType, String id, String name, String packageId) {
        super(stickerType, id, name, packageId);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            LineSticker lineSticker = new LineSticker(parcel);
            lineSticker.scale = 1.0f;
            // Read from exactly where writeToParcel put it, after the base fields.
            lineSticker.scale = parcel.readFloat();
            return lineSticker;
        }

        @Override
        public final Object[] newArray(int i) {
            return new LineSticker[i];
        }
    }

    public static final ParcelCreator CREATOR = new ParcelCreator();

    /**
     * Leaves scale at 0; only CREATOR sets it from the parcel.
     */
    public LineSticker(Parcel parcel) {
        super(parcel);
    }
}
