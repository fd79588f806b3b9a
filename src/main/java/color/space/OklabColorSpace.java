/*
 * Converts colors between XYZ-style input and a Lab-like space with L in 0..1 and a and b in
 * -0.5..0.5. The forward path multiplies by srgbToLms, takes a signed cube root, then multiplies
 * by lmsCbrtToLab. The inverse clamps its input, applies labToLmsCbrt, cubes each component and
 * applies lmsToSrgb. The array methods work in place through ColorMath.transform, while the scalar
 * methods compute each output row with the row helpers.
 */
package color.space;

import colors.ColorNameResolver;
import mathutil.MathUtils;

public final class OklabColorSpace extends ColorSpace2 {

    public OklabColorSpace(String name, long id, int model) {
        super(name, id, model);
    }

    /**
     * Built once at class initialization as the product of a constant matrix and
     * ColorMath.adaptation for the given white points.
     */
    public static final float[] srgbToLms = ColorMath.multiply(
            new float[] {
                    0.818933f, 0.032984544f, 0.0482003f,
                    0.36186674f, 0.9293119f, 0.26436627f,
                    -0.12885971f, 0.03614564f, 0.6338517f
            },
            ColorMath.adaptation(
                    CieIlluminant.D65.chromaticity,
                    WhitePoint.D50.toXyz(),
                    WhitePoint.D65.toXyz()));

    public static final float[] lmsCbrtToLab = new float[] {
            0.21045426f, 1.9779985f, 0.025904037f,
            0.7936178f, -2.4285922f, 0.78277177f,
            -0.004072047f, 0.4505937f, -0.80867577f
    };

    /**
     * Both inverses are derived from the forward matrices, so the round trip stays consistent if a
     * forward constant changes.
     */
    public static final float[] lmsToSrgb =
            ColorMath.invert(srgbToLms);

    public static final float[] labToLmsCbrt =
            ColorMath.invert(lmsCbrtToLab);

    @Override
    public float getMinValue(int component) {
        return component == 0 ? 0.0f : -0.5f;
    }

    @Override
    public float getMaxValue(int component) {
        return component == 0 ? 1.0f : 0.5f;
    }

    @Override
    public float[] fromXyz(float[] v) {
        ColorMath.transform(srgbToLms, v);

        // Math.pow returns NaN for a negative base with a fractional exponent. Taking the root of
        // the absolute value and restoring the sign keeps negative values finite.
        float l = (float) Math.signum(v[0]) * (float) Math.pow(Math.abs(v[0]), 1.0f / 3.0f);
        float m = (float) Math.signum(v[1]) * (float) Math.pow(Math.abs(v[1]), 1.0f / 3.0f);
        float s = (float) Math.signum(v[2]) * (float) Math.pow(Math.abs(v[2]), 1.0f / 3.0f);

        v[0] = l;
        v[1] = m;
        v[2] = s;

        ColorMath.transform(lmsCbrtToLab, v);
        return v;
    }

    @Override
    public float[] toXyz(float[] v) {
        // Clamping happens only on the way back. fromXyz and convert return unclamped values.
        v[0] = MathUtils.clamp(v[0], 0.0f, 1.0f);
        v[1] = MathUtils.clamp(v[1], -0.5f, 0.5f);
        v[2] = MathUtils.clamp(v[2], -0.5f, 0.5f);

        ColorMath.transform(labToLmsCbrt, v);

        // Cubing undoes the signed cube root, and negative values stay negative.
        v[0] = v[0] * v[0] * v[0];
        v[1] = v[1] * v[1] * v[1];
        v[2] = v[2] * v[2] * v[2];

        ColorMath.transform(lmsToSrgb, v);
        return v;
    }

    @Override
    public long convert(float r, float g, float b, float a, ColorSpace2 colorSpace) {
        float l = ColorMath.row0(srgbToLms, r, g, b);
        float m = ColorMath.row1(srgbToLms, r, g, b);
        float s = ColorMath.row2(srgbToLms, r, g, b);

        l = (float) Math.signum(l) * (float) Math.pow(Math.abs(l), 1.0f / 3.0f);
        m = (float) Math.signum(m) * (float) Math.pow(Math.abs(m), 1.0f / 3.0f);
        s = (float) Math.signum(s) * (float) Math.pow(Math.abs(s), 1.0f / 3.0f);

        float L = ColorMath.row0(lmsCbrtToLab, l, m, s);
        float A = ColorMath.row1(lmsCbrtToLab, l, m, s);
        float B = ColorMath.row2(lmsCbrtToLab, l, m, s);

        return ColorNameResolver.toColor(L, A, B, a, colorSpace);
    }

    @Override
    public long oklabToRgbPacked(float l, float a, float b) {
        l = MathUtils.clamp(l, 0.0f, 1.0f);
        a = MathUtils.clamp(a, -0.5f, 0.5f);
        b = MathUtils.clamp(b, -0.5f, 0.5f);
        float L = ColorMath.row0(labToLmsCbrt, l, a, b);
        float M = ColorMath.row1(labToLmsCbrt, l, a, b);
        float S = ColorMath.row2(labToLmsCbrt, l, a, b);
        L = L * L * L;
        M = M * M * M;
        S = S * S * S;
        float R = ColorMath.row0(lmsToSrgb, L, M, S);
        float G = ColorMath.row1(lmsToSrgb, L, M, S);
        long re = ((long)Float.floatToRawIntBits(R)) << 32;
        // The mask stops the sign bits of a negative G from overwriting R in the high half.
        long a0 = Float.floatToRawIntBits(G) & 0xffffffffL;
        return a0 | re;
    }

    @Override
    public float toZ(float l, float a, float b) {
        l = MathUtils.clamp(l, 0.0f, 1.0f);
        a = MathUtils.clamp(a, -0.5f, 0.5f);
        b = MathUtils.clamp(b, -0.5f, 0.5f);
        float L = ColorMath.row0(labToLmsCbrt, l, a, b);
        float M = ColorMath.row1(labToLmsCbrt, l, a, b);
        float S = ColorMath.row2(labToLmsCbrt, l, a, b);
        L = L * L * L;
        M = M * M * M;
        S = S * S * S;
        return ColorMath.row2(lmsToSrgb, L, M, S);
    }
}
