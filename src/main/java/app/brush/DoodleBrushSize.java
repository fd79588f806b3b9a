/*
 * Value holding a stroke size fraction and an int thickness setting, with value equality, hashing
 * and a readable string. The no-arg and int constructors both yield sizePercent 0.5 and
 * brushThicknessRange 2.
 */
package app.brush;

import androidx.datastore.preferences.protobuf.v_2;

import app.media.picker.PickerConstants;

import runtime.ArrayUtils;

public final class DoodleBrushSize {
    public final float sizePercent;
    public final int brushThicknessRange;

    public DoodleBrushSize() {
        this(0);
    }

    public DoodleBrushSize(float sizePercent, int brushThicknessRange) {
        ArrayUtils.checkNotNullParameter(brushThicknessRange, "brushThicknessRange");
        this.sizePercent = sizePercent;
        this.brushThicknessRange = brushThicknessRange;
    }

    public DoodleBrushSize(int i) {
        this(0.5f, 2);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DoodleBrushSize)) {
            return false;
        }
        DoodleBrushSize pDoodleBrushSize = (DoodleBrushSize) o;
        // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, unlike ==, which
        // keeps equals consistent with Float.hashCode.
        return Float.compare(this.sizePercent, pDoodleBrushSize.sizePercent) == 0 && this.brushThicknessRange == pDoodleBrushSize.brushThicknessRange;
    }

    @Override
    public int hashCode() {
        return v_2.a(this.brushThicknessRange) + (Float.hashCode(this.sizePercent) * 31);
    }

    @Override
    public String toString() {
        // The thickness is printed through PickerConstants.thicknessName rather than as a number.
        return "DoodleBrushSize(sizePercent=" + this.sizePercent + ", brushThicknessRange=" + PickerConstants.thicknessName(this.brushThicknessRange) + ")";
    }
}
