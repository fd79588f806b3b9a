/*
 * Converts colors between XYZ and CIE L*a*b*, with L kept in 0..100 and a and b in -128..128. XYZ
 * is first divided by WhitePoint.XYZ and later multiplied back by it. The array methods overwrite
 * and return the array they are given. The scalar methods repeat the same math, either to hand a
 * result to ColorNameResolver or to return only part of the inverse.
 */
package color.space;

import colors.ColorNameResolver;
import mathutil.MathUtils;

public final class LabColorSpace extends ColorSpace2 {
    public LabColorSpace(String name, long id, int model) {
        super(name, id, model);
    }

    @Override
    public float getMinValue(int component) {
        return component == 0 ? 0.0f : -128.0f;
    }

    @Override
    public float getMaxValue(int component) {
        return component == 0 ? 100.0f : 128.0f;
    }

    @Override
    public float[] fromXyz(float[] v) {
        // Dividing by the white point maps white to (1,1,1), which gives L=100, a=0 and b=0.
        float fx = v[0] / WhitePoint.XYZ[0];
        float fy = v[1] / WhitePoint.XYZ[1];
        float fz = v[2] / WhitePoint.XYZ[2];

        // Small ratios use a linear segment instead of the cube root, which avoids the cube root's
        // unbounded slope at zero.
        fx = fx > 0.008856452f ? (float) Math.pow(fx, 1.0f / 3.0f) : 7.787037f * fx + 4.0f / 29.0f;
        fy = fy > 0.008856452f ? (float) Math.pow(fy, 1.0f / 3.0f) : 7.787037f * fy + 4.0f / 29.0f;
        fz = fz > 0.008856452f ? (float) Math.pow(fz, 1.0f / 3.0f) : 7.787037f * fz + 4.0f / 29.0f;

        float l = 116.0f * fy - 16.0f;
        float a = (fx - fy) * 500.0f;
        float b = (fy - fz) * 200.0f;

        v[0] = MathUtils.clamp(l, 0.0f, 100.0f);
        v[1] = MathUtils.clamp(a, -128.0f, 128.0f);
        v[2] = MathUtils.clamp(b, -128.0f, 128.0f);

        return v;
    }

    @Override
    public float[] toXyz(float[] v) {
        // Out-of-range Lab input is pulled to the nearest edge before inverting, so
        // toXyz(fromXyz(v)) cannot leave the valid range.
        v[0] = MathUtils.clamp(v[0], 0.0f, 100.0f);
        v[1] = MathUtils.clamp(v[1], -128.0f, 128.0f);
        v[2] = MathUtils.clamp(v[2], -128.0f, 128.0f);

        // With L=100 and a=b=0, fy=fx=fz=1, so X, Y and Z come out equal to the white point.
        float fy = (v[0] + 16.0f) / 116.0f;
        float fx = fy + v[1] * 0.002f;
        float fz = fy - v[2] * 0.005f;

        float X = fx > 6.0f / 29.0f ? fx * fx * fx : (fx - 16.0f / 116.0f) * 0.12841855f;
        float Y = fy > 6.0f / 29.0f ? fy * fy * fy : (fy - 16.0f / 116.0f) * 0.12841855f;
        float Z = fz > 6.0f / 29.0f ? fz * fz * fz : (fz - 16.0f / 116.0f) * 0.12841855f;

        v[0] = X * WhitePoint.XYZ[0];
        v[1] = Y * WhitePoint.XYZ[1];
        v[2] = Z * WhitePoint.XYZ[2];

        return v;
    }

    @Override
    public long convert(float r, float g, float b, float a, ColorSpace2 colorSpace) {
        float fx = r / WhitePoint.XYZ[0];
        float fy = g / WhitePoint.XYZ[1];
        float fz = b / WhitePoint.XYZ[2];

        fx = fx > 0.008856452f ? (float) Math.pow(fx, 1.0f / 3.0f) : 7.787037f * fx + 4.0f / 29.0f;
        fy = fy > 0.008856452f ? (float) Math.pow(fy, 1.0f / 3.0f) : 7.787037f * fy + 4.0f / 29.0f;
        fz = fz > 0.008856452f ? (float) Math.pow(fz, 1.0f / 3.0f) : 7.787037f * fz + 4.0f / 29.0f;

        float L = 116.0f * fy - 16.0f;
        float A = (fx - fy) * 500.0f;
        float B = (fy - fz) * 200.0f;

        L = MathUtils.clamp(L, 0.0f, 100.0f);
        A = MathUtils.clamp(A, -128.0f, 128.0f);
        B = MathUtils.clamp(B, -128.0f, 128.0f);

        return ColorNameResolver.toColor(L, A, B, a, colorSpace);
    }

    @Override
    public float toZ(float l, float a, float b) {
        l = MathUtils.clamp(l, 0.0f, 100.0f);
        b = MathUtils.clamp(b, -128.0f, 128.0f);

        float fy = (l + 16.0f) / 116.0f;
        float fz = fy - b * 0.005f;

        float z = fz > 6.0f / 29.0f ? fz * fz * fz : (fz - 16.0f / 116.0f) * 0.12841855f;
        return z * WhitePoint.XYZ[2];
    }

    @Override
    public long oklabToRgbPacked(float l, float a, float b) {
        l = MathUtils.clamp(l, 0.0f, 100.0f);
        a = MathUtils.clamp(a, -128.0f, 128.0f);

        float fy = (l + 16.0f) / 116.0f;
        float fx = fy + a * 0.002f;

        float X = fx > 6.0f / 29.0f ? fx * fx * fx : (fx - 16.0f / 116.0f) * 0.12841855f;
        float Y = fy > 6.0f / 29.0f ? fy * fy * fy : (fy - 16.0f / 116.0f) * 0.12841855f;

        // X goes into the high 32 bits, Y into the low 32 bits
        long re = ((long) Float.floatToRawIntBits(X * WhitePoint.XYZ[0])) << 32;
        // The mask stops a negative int's sign extension from overwriting the high half that holds
        // X.
        long a0 = Float.floatToRawIntBits(Y * WhitePoint.XYZ[1]) & 0xffffffffL;
        return a0 | re;
    }
}
