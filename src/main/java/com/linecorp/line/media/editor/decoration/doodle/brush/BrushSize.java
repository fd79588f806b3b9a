/*
 * Immutable value that pairs a size percent with a thickness band, with defaults of 0.5 and
 * DEFAULT.
 */
package com.linecorp.line.media.editor.decoration.doodle.brush;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BrushSize {
    private final float sizePercent;
    private final BrushThickness thicknessRange;

    public BrushSize(float sizePercent, BrushThickness brushThicknessRange) {
        super();
        Intrinsics.checkNotNullParameter(brushThicknessRange, "brushThicknessRange");
        this.sizePercent = sizePercent;
        this.thicknessRange = brushThicknessRange;
    }

    // Fills in the default percent and thickness range for the bits set in mask.
    public BrushSize(float percent, BrushThickness range, int mask, DefaultConstructorMarker marker) {
        // With mask 3 both defaults apply, so the null range from the no-argument constructor is
        // replaced before the non-null check runs.
        this((mask & 1) != 0 ? 0.5F : percent, (mask & 2) != 0 ? BrushThickness.DEFAULT : range);
    }

    public final BrushThickness getThicknessRange() {
        return this.thicknessRange;
    }

    public final float getSizePercent() {
        return this.sizePercent;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BrushSize) {
                BrushSize size = (BrushSize) other;
                // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0. This
                // keeps equals consistent with the floatToIntBits used in hashCode.
                if (Float.compare(this.sizePercent, size.sizePercent) == 0 && Intrinsics.areEqual(this.thicknessRange, size.thicknessRange)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Computes the percent's bits × 31 plus the band's hash, so both fields that equals
        // compares take part.
        return Float.floatToIntBits(this.sizePercent) * 31 + (this.thicknessRange != null ? this.thicknessRange.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DoodleBrushSize(sizePercent=" + this.sizePercent + ", " + "brushThicknessRange=" + this.thicknessRange + ")";
    }

    public BrushSize() {
        this(0.0F, null, 3, null);
    }
}
