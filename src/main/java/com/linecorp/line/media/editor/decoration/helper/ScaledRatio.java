/*
 * Immutable pair of x and y scale factors with value equality, as produced by toScaledRatio.
 */
package com.linecorp.line.media.editor.decoration.helper;

public final class ScaledRatio {
    private final float scaleFactorX;
    private final float scaleFactorY;

    public ScaledRatio( float scaleFactorX, float scaleFactorY ) {
        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;
    }

    public final float getScaleFactorX() {
        return this.scaleFactorX;
    }

    public final float getScaleFactorY() {
        return this.scaleFactorY;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof ScaledRatio) {
                ScaledRatio ratio = (ScaledRatio)other;
                // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0. This
                // matches floatToIntBits in hashCode, so equal ratios always hash alike.
                if (Float.compare(this.scaleFactorX, ratio.scaleFactorX) == 0 && Float.compare(this.scaleFactorY, ratio.scaleFactorY) == 0) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the two bit patterns as x * 31 + y; int overflow simply wraps.
        return Float.floatToIntBits(this.scaleFactorX) * 31 + Float.floatToIntBits(this.scaleFactorY);
    }

    @Override
    public String toString() {
        return "ScaledRenderRectRatio(scaleFactorX=" + this.scaleFactorX + ", scaleFactorY=" + this.scaleFactorY + ")";
    }
}
