/*
 * A 2D position, scale and rotation, held in the inherited x, y, scaleX, scaleY and
 * rotationRadian, with per-axis lower and upper bounds on position and scale. setPosition and
 * setScale clamp to those bounds; the defaults are plus and minus Float.MAX_VALUE, so nothing is
 * clamped until bounds are narrowed. copy and copyFrom duplicate all thirteen values, and the
 * parcel methods move them in one fixed order.
 */
package com.linecorp.line.media.editor.transform;

import android.os.Parcel;
import android.os.Parcelable;

import runtime.Checks;

import basetransform.CropRect;

public class MinMax2DTransform extends CropRect implements Parcelable {
    public static final MinMax2DTransform.MinMax2DTransformCreator CREATOR = new MinMax2DTransform.MinMax2DTransformCreator();
    public float maxScaleX;
    public float maxScaleY;
    public float maxX;
    public float maxY;
    public float minScaleX;
    public float minScaleY;
    public float minX;
    public float minY;

    public static final class MinMax2DTransformCreator implements Parcelable.Creator<com.linecorp.line.media.editor.transform.MinMax2DTransform> {
        @Override
        public com.linecorp.line.media.editor.transform.MinMax2DTransform createFromParcel(Parcel parcel) {
            Checks.checkParameterNotNull(parcel, "parcel");
            return new com.linecorp.line.media.editor.transform.MinMax2DTransform(parcel);
        }

        @Override
        public com.linecorp.line.media.editor.transform.MinMax2DTransform[] newArray(int i) {
            return new com.linecorp.line.media.editor.transform.MinMax2DTransform[i];
        }
    }

    public MinMax2DTransform() {
        // -3.4028235E38f is -Float.MAX_VALUE, so each lower bound starts at the most negative
        // finite float.
        this.minScaleX = -3.4028235E38f;
        this.minScaleY = -3.4028235E38f;
        this.maxX = Float.MAX_VALUE;
        this.maxY = Float.MAX_VALUE;
        this.minX = -3.4028235E38f;
        this.minY = -3.4028235E38f;
        this.maxScaleX = Float.MAX_VALUE;
        this.maxScaleY = Float.MAX_VALUE;
    }

    /**
     * Only the bounds return to their defaults; position, scale and rotation keep their values.
     */
    public final void reset() {
        this.minScaleX = -3.4028235E38f;
        this.minScaleY = -3.4028235E38f;
        this.maxX = Float.MAX_VALUE;
        this.maxY = Float.MAX_VALUE;
        this.minX = -3.4028235E38f;
        this.minY = -3.4028235E38f;
        this.maxScaleX = Float.MAX_VALUE;
        this.maxScaleY = Float.MAX_VALUE;
    }

    public final MinMax2DTransform copy() {
        com.linecorp.line.media.editor.transform.MinMax2DTransform copied = new com.linecorp.line.media.editor.transform.MinMax2DTransform();
        copied.x = this.x;
        copied.y = this.y;
        copied.scaleX = this.scaleX;
        copied.scaleY = this.scaleY;
        copied.rotationRadian = this.rotationRadian;
        copied.minX = this.minX;
        copied.minY = this.minY;
        copied.maxX = this.maxX;
        copied.maxY = this.maxY;
        copied.minScaleX = this.minScaleX;
        copied.minScaleY = this.minScaleY;
        copied.maxScaleX = this.maxScaleX;
        copied.maxScaleY = this.maxScaleY;
        return copied;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The product is clamped, not the factor: scale 2 times 3 with maxScaleX 5 ends at 5.
     */
    public final void multiplyScale(float scaleX, float scaleY) {
        setScale(this.scaleX * scaleX, this.scaleY * scaleY);
    }

    /**
     * Assigns fields directly, so values are copied even when they lie outside this object's old
     * bounds, and the bounds are overwritten too; direct writes like these bypass setPosition and
     * setScale.
     */
    public final void copyFrom(MinMax2DTransform transform) {
        Checks.checkParameterNotNull(transform, "transform");
        this.x = transform.x;
        this.y = transform.y;
        this.scaleX = transform.scaleX;
        this.scaleY = transform.scaleY;
        this.rotationRadian = transform.rotationRadian;
        this.minX = transform.minX;
        this.minY = transform.minY;
        this.maxX = transform.maxX;
        this.maxY = transform.maxY;
        this.minScaleX = transform.minScaleX;
        this.minScaleY = transform.minScaleY;
        this.maxScaleX = transform.maxScaleX;
        this.maxScaleY = transform.maxScaleY;
    }

    public final void setPosition(float x, float y) {
        // The lower bound is checked first, so if minX exceeds maxX the lower bound wins: minX 10,
        // maxX 5 and x 7 give 10. With minX 0 and maxX 100, x 150 becomes 100.
        if (this.minX > x) {
            x = this.minX;
        } else if (this.maxX < x) {
            x = this.maxX;
        }
        if (this.minY > y) {
            y = this.minY;
        } else if (this.maxY < y) {
            y = this.maxY;
        }
        this.x = x;
        this.y = y;
    }

    public final void setScale(float scaleX, float scaleY) {
        float minScaleX = this.minScaleX;
        float maxScaleX = this.maxScaleX;
        if (minScaleX > scaleX) {
            scaleX = minScaleX;
        } else if (maxScaleX < scaleX) {
            scaleX = maxScaleX;
        }
        float minScaleY = this.minScaleY;
        float maxScaleY = this.maxScaleY;
        if (minScaleY > scaleY) {
            scaleY = minScaleY;
        } else if (maxScaleY < scaleY) {
            scaleY = maxScaleY;
        }
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public String toString() {
        // Prints the five transform values only, not the bounds.
        return "MinMax2DTransform{ x= " + this.x + ", y=" + this.y + " , scaleX=" + this.scaleX + ", scaleY=" + this.scaleY + ", rotationRadian=" + this.rotationRadian + " }";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Checks.checkParameterNotNull(dest, "dest");
        // Thirteen floats in this order; the Parcel constructor reads them back in the same order,
        // and a subclass's own fields follow them.
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
        dest.writeFloat(this.rotationRadian);
        dest.writeFloat(this.minX);
        dest.writeFloat(this.minY);
        dest.writeFloat(this.maxX);
        dest.writeFloat(this.maxY);
        dest.writeFloat(this.minScaleX);
        dest.writeFloat(this.minScaleY);
        dest.writeFloat(this.maxScaleX);
        dest.writeFloat(this.maxScaleY);
    }

    public MinMax2DTransform(Parcel parcel) {
        // this() sets default bounds first, but every field is then overwritten from the parcel.
        this();
        Checks.checkParameterNotNull(parcel, "parcel");
        this.x = parcel.readFloat();
        this.y = parcel.readFloat();
        this.scaleX = parcel.readFloat();
        this.scaleY = parcel.readFloat();
        this.rotationRadian = parcel.readFloat();
        this.minX = parcel.readFloat();
        this.minY = parcel.readFloat();
        this.maxX = parcel.readFloat();
        this.maxY = parcel.readFloat();
        this.minScaleX = parcel.readFloat();
        this.minScaleY = parcel.readFloat();
        this.maxScaleX = parcel.readFloat();
        this.maxScaleY = parcel.readFloat();
    }
}
