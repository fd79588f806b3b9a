/*
 * Holds one masking effect stroke as final fields: the polygon vertices, a rotation in radians, a
 * texture ratio, a filter size and the effect type, and moves it across a Parcel. writeToParcel
 * and createFromParcel must agree on one layout: vertex count, each vertex, the three floats, then
 * the effect type's name. equals and hashCode use all five fields, so rects can be matched by
 * value in lists.
 */
package com.linecorp.line.media.editor.decoration.effect;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import runtime.Checks;
import bt.m_2;

import java.util.ArrayList;
import java.util.List;

import com.linecorp.line.media.editor.decoration.EffectType2;

public final class EffectedMaskingRect implements Parcelable {
    public static final Parcelable.Creator<com.linecorp.line.media.editor.decoration.effect.EffectedMaskingRect> CREATOR = new com.linecorp.line.media.editor.decoration.effect.EffectedMaskingRect.EffectedMaskingRectCreator();
    public final EffectType2 effectType;
    public final float filterSize;
    public final float rotateRadian;
    public final float textureRatio;
    public final List<PointF> vertexList;

    public static final class EffectedMaskingRectCreator implements Parcelable.Creator<com.linecorp.line.media.editor.decoration.effect.EffectedMaskingRect> {
        @Override
        public com.linecorp.line.media.editor.decoration.effect.EffectedMaskingRect createFromParcel(Parcel parcel) {
            Checks.checkParameterNotNull(parcel, "parcel");
            // The count written first sizes the list, and the loop reads exactly that many PointF
            // entries before any float, matching the write order.
            int n = parcel.readInt();
            ArrayList<PointF> pointList = new ArrayList<>(n);
            for (int i = 0; i != n; i++) {
                pointList.add(parcel.readParcelable(EffectedMaskingRect.class.getClassLoader()));
            }
            // Java evaluates these arguments left to right, so the three floats are read as
            // rotateRadian, textureRatio, filterSize, which is both the constructor's parameter
            // order and the write order; swapping parameters would silently swap values. The
            // string must be a name that EffectType2.valueOf accepts, as written by name().
            return new EffectedMaskingRect(pointList, parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), EffectType2.valueOf(parcel.readString()));
        }

        @Override
        public com.linecorp.line.media.editor.decoration.effect.EffectedMaskingRect[] newArray(int i) {
            return new com.linecorp.line.media.editor.decoration.effect.EffectedMaskingRect[i];
        }
    }

    public EffectedMaskingRect(ArrayList<PointF> vertexList, float rotateRadian, float textureRatio, float filterSize, EffectType2 effectType) {
        Checks.checkParameterNotNull(effectType, "effectType");
        this.vertexList = vertexList;
        this.rotateRadian = rotateRadian;
        this.textureRatio = textureRatio;
        this.filterSize = filterSize;
        this.effectType = effectType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof com.linecorp.line.media.editor.decoration.effect.EffectedMaskingRect)) {
            return false;
        }
        com.linecorp.line.media.editor.decoration.effect.EffectedMaskingRect rect = (com.linecorp.line.media.editor.decoration.effect.EffectedMaskingRect) other;
        if (!Checks.areEqual(this.vertexList, rect.vertexList)) {
            return false;
        }
        // Float.compare instead of == makes NaN equal to NaN and 0.0f unequal to -0.0f.
        if (Float.compare(this.rotateRadian, rect.rotateRadian) != 0) {
            return false;
        }
        if (Float.compare(this.textureRatio, rect.textureRatio) != 0) {
            return false;
        }
        return Float.compare(this.filterSize, rect.filterSize) == 0 && this.effectType == rect.effectType;
    }

    @Override
    public int hashCode() {
        // Starts from the list's hash times 31, folds in the three floats in field order and ends
        // by adding the effect type's hash, using the same five fields equals compares.
        int i = this.vertexList.hashCode() * 31;
        int c = m_2.c(this.rotateRadian, i, 31);
        int c1 = m_2.c(this.textureRatio, c, 31);
        int c2 = m_2.c(this.filterSize, c1, 31);
        return this.effectType.hashCode() + c2;
    }

    @Override
    public String toString() {
        return "EffectedMaskingRect(vertexList=" + this.vertexList + ", rotateRadian=" + this.rotateRadian + ", textureRatio=" + this.textureRatio + ", filterSize=" + this.filterSize + ", effectType=" + this.effectType + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Checks.checkParameterNotNull(out, "out");
        out.writeInt(this.vertexList.size());
        for (PointF parcelable : this.vertexList) {
            out.writeParcelable(parcelable, flags);
        }
        out.writeFloat(this.rotateRadian);
        out.writeFloat(this.textureRatio);
        out.writeFloat(this.filterSize);
        // The effect type travels as its constant name and is read back with valueOf, after the
        // count, the vertices and the three floats.
        out.writeString(this.effectType.name());
    }
}
