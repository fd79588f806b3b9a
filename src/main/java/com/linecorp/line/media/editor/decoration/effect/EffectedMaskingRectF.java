/*
 * Pairs a masking rectangle with an effect type so the pair can travel through an Android Parcel
 * and be compared by value. writeToParcel writes the rectangle and then the enum constant's name,
 * and Creator reads them back in that same order, rebuilding the enum with Enum.valueOf. Any
 * change to one side's field order must be mirrored on the other.
 */
package com.linecorp.line.media.editor.decoration.effect;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class EffectedMaskingRectF implements Parcelable {

    /**
     * Android finds this creator through the static field named CREATOR when unparcelling, so the
     * field name must stay as it is.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    private final RectF maskingRectF;

    private final com.linecorp.line.media.editor.decoration.EffectType2 effectType;

    public EffectedMaskingRectF(RectF rectF, com.linecorp.line.media.editor.decoration.EffectType2 effectType) {
        Intrinsics.checkParameterIsNotNull(rectF, "maskingRectF");
        Intrinsics.checkParameterIsNotNull(effectType, "effectType");
        this.maskingRectF = rectF;
        this.effectType = effectType;
    }

    public final RectF getMaskingRectF() {
        return this.maskingRectF;
    }

    public final com.linecorp.line.media.editor.decoration.EffectType2 getEffectType() {
        return this.effectType;
    }
    
    /**
     * Returns the same field as getEffectType.
     */
    public final com.linecorp.line.media.editor.decoration.EffectType2 getEffectKind() {
        return this.effectType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EffectedMaskingRectF) {
                EffectedMaskingRectF other = (EffectedMaskingRectF) obj;
                if (Intrinsics.areEqual(this.maskingRectF, other.maskingRectF) && Intrinsics.areEqual(this.effectType, other.effectType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        RectF rectF = this.maskingRectF;
        // Combines both fields as 31 * hash(rect) + hash(type), using 0 for a null field, so
        // objects that are equal under equals hash alike.
        int result = (rectF != null ? rectF.hashCode() : 0) * 31;
        com.linecorp.line.media.editor.decoration.EffectType2 typeInfo = this.effectType;
        return result + (typeInfo != null ? typeInfo.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EffectedMaskingRectF(maskingRectF=" + this.maskingRectF + ", effectType=" + this.effectType + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeParcelable(this.maskingRectF, flags);
        // Only the constant's name is stored, so reading succeeds only if a constant with that
        // exact name exists in EffectType2.
        parcel.writeString(this.effectType.name());
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads must follow the write order: rectangle first, then the name. Enum.valueOf
            // throws IllegalArgumentException for a name with no matching constant.
            return new EffectedMaskingRectF((RectF) in.readParcelable(EffectedMaskingRectF.class.getClassLoader()), Enum.valueOf(com.linecorp.line.media.editor.decoration.EffectType2.class, in.readString()));
        }

        @Override
        public final Object[] newArray(int size) {
            // Lets Android allocate typed arrays of this class when unparcelling lists.
            return new EffectedMaskingRectF[size];
        }
    }
}
