/*
 * Immutable value holding the centering distances and scale factors that RenderRatioCalculator
 * produces and RectTransformer.applyScaleOffset reads, with value-based equality.
 */
package com.linecorp.line.media.editor.decoration.effect.rect;

public final class RenderRectScaledRatio {
    /**
     * The distances are half the difference between render size and base size; the scale factors
     * are render size divided by base size.
     */
    private final float distanceX;
    private final float distanceY;
    private final float scaleFactorX;
    private final float scaleFactorY;

    public RenderRectScaledRatio(float distanceX, float distanceY, float scaleFactorX, float scaleFactorY) {
        this.distanceX = distanceX;
        this.distanceY = distanceY;
        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;
    }

    public final float getDistanceX() {
        return distanceX;
    }

    public final float getDistanceY() {
        return distanceY;
    }

    public final float getScaleFactorX() {
        return scaleFactorX;
    }

    public final float getScaleFactorY() {
        return scaleFactorY;
    }

    /**
     * Float.compare treats NaN as equal to NaN and 0.0F as unequal to -0.0F, unlike ==. This keeps
     * equals consistent with the bit-based hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RenderRectScaledRatio) {
                RenderRectScaledRatio other = (RenderRectScaledRatio) o;
                if (Float.compare(distanceX, other.distanceX) == 0
                        && Float.compare(distanceY, other.distanceY) == 0
                        && Float.compare(scaleFactorX, other.scaleFactorX) == 0
                        && Float.compare(scaleFactorY, other.scaleFactorY) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the raw float bits with multiplier 31, so values that are equal under equals get
        // the same hash.
        return ((Float.floatToIntBits(distanceX) * 31 + Float.floatToIntBits(distanceY)) * 31
                + Float.floatToIntBits(scaleFactorX)) * 31 + Float.floatToIntBits(scaleFactorY);
    }

    @Override
    public String toString() {
        return "RenderRectScaledRatio(distanceX=" + distanceX + ", distanceY=" + distanceY + ", scaleFactorX="
                + scaleFactorX + ", scaleFactorY=" + scaleFactorY + ")";
    }
}
