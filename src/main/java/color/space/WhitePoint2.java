/*
 * Stores a chromaticity pair and expands it to XYZ scaled so that Y is 1; equality and hashing use
 * the raw float values.
 */
package color.space;

import c3.ConfigFormatter;

public final class WhitePoint2 {

    public final float x;

    public final float y;

    public WhitePoint2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float[] toXyz() {
        float[] xyz = new float[3];
        float x = this.x;
        float y = this.y;
        // X = x/y and Z = (1 - x - y)/y: x=0.3127 and y=0.3290 give about X=0.9505 and Z=1.0891. A
        // y of zero gives infinite or NaN components.
        xyz[0] = x / y;
        xyz[1] = 1.0f;
        xyz[2] = (1.0f - x - y) / y;
        return xyz;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WhitePoint2)) {
            return false;
        }
        WhitePoint2 whitePoint = (WhitePoint2) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode in hashCode.
        return Float.compare(this.x, whitePoint.x) == 0 && Float.compare(this.y, whitePoint.y) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        return ConfigFormatter.build(new StringBuilder("WhitePoint(x=").append(this.x).append(", y="), this.y, ')');
    }
}
