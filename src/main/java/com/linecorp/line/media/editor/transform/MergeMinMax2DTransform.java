/*
 * Layers a live gesture transform on top of a resting MinMax2DTransform, which is this object's
 * own values. setTransform attaches the live transform and, on first attach, keeps a copy as the
 * base and its position as the pivot; merge2 turns the live-versus-base difference into
 * deltaTransform and applies it to a copy of this object about that pivot. The getters return
 * merged values only while both live and base transforms are set, and they read mergedTransform as
 * last computed, so commit or merge2 must run before them; applyToCanvas does this itself.
 */
package com.linecorp.line.media.editor.transform;

import android.graphics.Canvas;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import runtime.Checks;

import media.parcel.MinMaxTransformParcels;

import kotlin.Unit;

import matrix.Matrix4;

public final class MergeMinMax2DTransform extends MinMax2DTransform {
    public static final MergeMinMax2DTransform.MergeMinMax2DTransformCreator CREATOR = new MergeMinMax2DTransform.MergeMinMax2DTransformCreator();
    /**
     * Copy of the live transform as it was when first attached; cleared by clearBase and kept
     * across parcelling.
     */
    public MinMax2DTransform baseTransform;
    public final MinMax2DTransform deltaTransform;
    public final MinMax2DTransform mergedTransform;
    public float pivotX;
    public float pivotY;
    public MinMax2DTransform transform;

    public static final class MergeMinMax2DTransformCreator implements Parcelable.Creator<com.linecorp.line.media.editor.transform.MergeMinMax2DTransform> {
        @Override
        public com.linecorp.line.media.editor.transform.MergeMinMax2DTransform createFromParcel(Parcel parcel) {
            Checks.checkParameterNotNull(parcel, "parcel");
            return new com.linecorp.line.media.editor.transform.MergeMinMax2DTransform(parcel);
        }

        @Override
        public com.linecorp.line.media.editor.transform.MergeMinMax2DTransform[] newArray(int i) {
            return new com.linecorp.line.media.editor.transform.MergeMinMax2DTransform[i];
        }
    }

    public MergeMinMax2DTransform() {
        this.mergedTransform = new MinMax2DTransform();
        this.deltaTransform = new MinMax2DTransform();
    }

    @Override
    public final Matrix4 commit() {
        Matrix4 matrix = merge2().commit();
        Checks.checkExpressionNotNull(matrix, "merge().commit()");
        return matrix;
    }

    public final void clearBase() {
        this.baseTransform = null;
        this.pivotX = 0.0f;
        this.pivotY = 0.0f;
    }

    /**
     * 1 when no gesture is merged, so callers can multiply by it unchanged; otherwise the last
     * ratio merge2 stored.
     */
    public final float getDeltaScaleX() {
        return (this.transform == null || this.baseTransform == null) ? 1.0f : this.deltaTransform.scaleX;
    }

    public final float getDeltaScaleY() {
        return (this.transform == null || this.baseTransform == null) ? 1.0f : this.deltaTransform.scaleY;
    }

    public final float getRotationRadian() {
        return (this.transform == null || this.baseTransform == null) ? this.rotationRadian : this.mergedTransform.rotationRadian;
    }

    public final float getScaleX() {
        return (this.transform == null || this.baseTransform == null) ? this.scaleX : this.mergedTransform.scaleX;
    }

    public final float getScaleY() {
        return (this.transform == null || this.baseTransform == null) ? this.scaleY : this.mergedTransform.scaleY;
    }

    /** The merged width in pixels: the transform scales a unit square, so it is the x scale. */
    public final float getWidth() {
        return getScaleX();
    }

    /** The merged height in pixels, the y scale. */
    public final float getHeight() {
        return getScaleY();
    }

    public final float getX() {
        return (this.transform == null || this.baseTransform == null) ? this.x : this.mergedTransform.x;
    }

    public final float getY() {
        return (this.transform == null || this.baseTransform == null) ? this.y : this.mergedTransform.y;
    }

    /**
     * Starts from a fresh copy of this object's own values on every call, so repeated calls do not
     * compound the delta.
     */
    public final MinMax2DTransform merge2() {
        MinMax2DTransform mergedTransform = this.mergedTransform;
        mergedTransform.copyFrom(this);
        MinMax2DTransform transform = this.transform;
        if (transform != null) {
            MinMax2DTransform baseTransform = this.baseTransform;
            MinMax2DTransform deltaTransform = this.deltaTransform;
            Unit result;
            if (baseTransform != null) {
                Checks.checkParameterNotNull(deltaTransform, "outTransform");
                deltaTransform.x = transform.x - baseTransform.x;
                deltaTransform.y = transform.y - baseTransform.y;
                // Scales are ratios of live to base. If exactly one axis ratio is negative, their
                // product is negative and the base rotation is added instead of subtracted: base
                // scale (2, 2) and live (4, -2) give ratios 2 and -1, product -2.
                if ((deltaTransform.scaleX = transform.scaleX / baseTransform.scaleX) * (deltaTransform.scaleY = transform.scaleY / baseTransform.scaleY) < 0.0f) {
                    deltaTransform.rotationRadian = transform.rotationRadian + baseTransform.rotationRadian;
                } else {
                    deltaTransform.rotationRadian = transform.rotationRadian - baseTransform.rotationRadian;
                }
                result = Unit.INSTANCE;
            } else {
                result = null;
            }
            // No base means no delta, and the plain copy is returned.
            if (result == null) {
                return mergedTransform;
            }
            float f = this.pivotX;
            float f2 = this.pivotY;
            Checks.checkParameterNotNull(deltaTransform, "target");
            float rotationRadian = deltaTransform.rotationRadian;
            // multiplyScale and setPosition clamp to the copy's bounds, which come from this
            // object.
            mergedTransform.multiplyScale(deltaTransform.scaleX, deltaTransform.scaleY);
            mergedTransform.rotationRadian += rotationRadian;
            // scale the position about the pivot, then rotate it around the pivot
            float f3 = (mergedTransform.x - f) * deltaTransform.scaleX + f;
            float f4 = (mergedTransform.y - f2) * deltaTransform.scaleY + f2;
            double dx = f3 - f;
            double radian = rotationRadian;
            double cosX = Math.cos(radian) * dx;
            double dy = f4 - f2;
            float cos = (float) (cosX - Math.sin(radian) * dy) + f;
            double cosY = Math.cos(radian) * dy;
            float sin = (float) (Math.sin(radian) * dx + cosY) + f2;
            mergedTransform.setPosition(cos + deltaTransform.x, sin + deltaTransform.y);
        }
        return mergedTransform;
    }

    /**
     * A base is captured only when none exists, so swapping the live transform mid-gesture keeps
     * the first base and pivot; null detaches and clears both.
     */
    public final void setTransform(MinMax2DTransform value) {
        this.transform = value;
        if (value != null && this.baseTransform == null) {
            MinMax2DTransform base = new MinMax2DTransform();
            base.copyFrom(value);
            this.pivotX = base.x;
            this.pivotY = base.y;
            this.baseTransform = base;
        } else if (value == null) {
            clearBase();
        }
    }

    /**
     * Scale factors turn merged pixel sizes into multiples of the drawn content's width and
     * height. Example: canvas 1000 wide, merged x scale 200 and width 100 give factor 2 and a left
     * offset of 500 - 100 + x, centring the content. y is subtracted because canvas y grows
     * downward.
     */
    public final void applyToCanvas(Canvas canvas, float width, float height) {
        commit();
        float scaleX = getScaleX() / width;
        float scaleY = getScaleY() / height;
        float width2 = (((float) canvas.getWidth()) * 0.5f) - (getScaleX() * 0.5f);
        float x = getX();
        float y = getY();
        float height3 = ((((float) canvas.getHeight()) * 0.5f) - (getScaleY() * 0.5f)) - y;
        // Degrees are negated unless one axis is flipped, since a flip reverses the direction of
        // the turn; the rotation pivots on the content's centre in its own unscaled units.
        float degrees = scaleX * scaleY > 0.0f ? (float) (-Math.toDegrees((double) getRotationRadian())) : (float) Math.toDegrees((double) getRotationRadian());
        canvas.translate(width2 + x, height3);
        canvas.scale(scaleX, scaleY);
        canvas.rotate(degrees, 0.5f * width, 0.5f * height);
    }

    /**
     * Reads the parent's 13 floats first, then the base, pivotX and pivotY, matching
     * writeToParcel. The live transform is not parcelled, so after restore the getters return the
     * own values, while a later setTransform keeps the restored base and pivot.
     */
    public MergeMinMax2DTransform(Parcel parcel) {
        super(parcel);
        Checks.checkParameterNotNull(parcel, "parcel");
        this.mergedTransform = new MinMax2DTransform();
        this.deltaTransform = new MinMax2DTransform();
        ClassLoader classLoader = MergeMinMax2DTransform.class.getClassLoader();
        Parcelable parcelable;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Parcelable readParcelable = parcel.readParcelable(classLoader);
            // Before TIRAMISU any entry that is not a MinMax2DTransform becomes null.
            parcelable = !(readParcelable instanceof MinMax2DTransform) ? null : readParcelable;
        } else {
            parcelable = (Parcelable) MinMaxTransformParcels.readMinMax2DTransform(parcel, classLoader);
        }
        this.baseTransform = (MinMax2DTransform) parcelable;
        this.pivotX = parcel.readFloat();
        this.pivotY = parcel.readFloat();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Checks.checkParameterNotNull(dest, "dest");
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.baseTransform, flags);
        dest.writeFloat(this.pivotX);
        dest.writeFloat(this.pivotY);
    }
}
