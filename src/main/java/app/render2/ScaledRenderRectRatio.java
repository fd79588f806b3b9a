/*
 * An immutable pair of X and Y scale factors with value equality and a readable toString.
 */
package app.render2;

import c3.ConfigFormatter;

public final class ScaledRenderRectRatio {

    public final float scaleFactorX;
    public final float scaleFactorY;

    public ScaledRenderRectRatio(float scaleFactorX, float scaleFactorY) {
        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScaledRenderRectRatio)) {
            return false;
        } else {
            // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, which ==
            // does not.
            return Float.compare(this.scaleFactorX, ((ScaledRenderRectRatio) other).scaleFactorX) == 0 && Float.compare(this.scaleFactorY, ((ScaledRenderRectRatio) other).scaleFactorY) == 0;
        }
    }

    @Override
    public final int hashCode() {
        // Float.hashCode works from the float's bit pattern, which matches equality by
        // Float.compare, so equal instances hash alike.
        int result = Float.hashCode(this.scaleFactorX);
        result = result * 31 + Float.hashCode(this.scaleFactorY);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ScaledRenderRectRatio(scaleFactorX=");
        stringBuilder.append(this.scaleFactorX);
        stringBuilder.append(", scaleFactorY=");
        // The helper adds scaleFactorY and the closing ')'.
        return ConfigFormatter.appendAndClose(stringBuilder, this.scaleFactorY, ')');
    }
}
