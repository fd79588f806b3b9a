/*
 * A color space whose every conversion sends each component through Ranges.clamp with bounds -2
 * and 2, the same bounds getMinValue and getMaxValue report for every component. fromXyz and toXyz
 * clamp the given array in place and return that same array, so callers see their input changed.
 */
package color.space;

import palette.ColorNameResolver;
import ranges.Ranges;

public final class ClampedCurve extends ColorSpace2 {

    public static float clampToRange(float value) {
        return Ranges.clamp(value, -2.0f, 2.0f);
    }

    @Override
    public final float[] fromXyz(float[] v) {
        float first = clampToRange(v[0]);
        float second = clampToRange(v[1]);
        float third = clampToRange(v[2]);
        v[0] = first;
        v[1] = second;
        v[2] = third;
        return v;
    }

    @Override
    public final float getMaxValue(int component) {
        return 2.0f;
    }

    @Override
    public final float getMinValue(int component) {
        return -2.0f;
    }

    @Override
    public final long packXy(float x, float y, float z) {
        float clampedX = clampToRange(x);
        float clampedY = clampToRange(y);
        // The mask stops y's sign from spreading into the high half: y = -1.0f has raw bits
        // 0xBF800000, a negative int that would widen to 0xFFFFFFFFBF800000 and overwrite x's
        // bits. Masked, x sits in bits 63-32 and y in bits 31-0. z is not used.
        long yBits = Float.floatToRawIntBits(clampedY) & 4294967295L;
        long xBits = Float.floatToRawIntBits(clampedX);
        return (xBits << 32) | yBits;
    }

    @Override
    public final float[] toXyz(float[] v) {
        float first = clampToRange(v[0]);
        float second = clampToRange(v[1]);
        float third = clampToRange(v[2]);
        v[0] = first;
        v[1] = second;
        v[2] = third;
        return v;
    }

    @Override
    public final float toZ(float x, float y, float z) {
        return clampToRange(z);
    }

    @Override
    public final long toColor(float x, float y, float z, float alpha, ColorSpace2 colorSpace) {
        return ColorNameResolver.pack(clampToRange(x), clampToRange(y), clampToRange(z), alpha, colorSpace);
    }

    public ClampedCurve(String name, long model, int id) {
        super(name, model, id);
    }
}
