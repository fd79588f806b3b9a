/*
 * Precomputes a 101-entry table that maps evenly spaced inputs in [0, 1] to the value of one cubic
 * curve at the point where a second cubic curve reaches that input. lookupFling answers queries by
 * interpolating linearly between neighbouring entries. The static initializer fills the table once
 * at class load, so lookups need no setup, and FlingResult is the immutable pair each lookup
 * returns.
 */
package app.animation2;

import a7.FloatMath;

import c3.ConfigFormatter;

public final class FlingCurves {
    /**
     * Entry i holds the sampled value for input i / 100, from index 0 to 100.
     */
    public static final float[] lookupTable = new float[101];

    public static final class FlingResult {
        public final float distanceCoefficient;
        public final float velocityCoefficient;

        public FlingResult(float distanceCoefficient, float velocityCoefficient) {
            this.distanceCoefficient = distanceCoefficient;
            this.velocityCoefficient = velocityCoefficient;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof FlingResult)) {
                return false;
            }
            FlingResult flingResult = (FlingResult) obj;
            // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
            // keeps equals consistent with hashCode.
            return Float.compare(this.distanceCoefficient, flingResult.distanceCoefficient) == 0 && Float.compare(this.velocityCoefficient, flingResult.velocityCoefficient) == 0;
        }

        @Override
        public int hashCode() {
            return (Float.hashCode(this.distanceCoefficient) * 31) + Float.hashCode(this.velocityCoefficient);
        }

        @Override
        public String toString() {
            return ConfigFormatter.build(new StringBuilder("FlingResult(distanceCoefficient=").append(this.distanceCoefficient)
                    .append(", velocityCoefficient="), this.velocityCoefficient, ')');
        }
    }

    // Samples the cubic curve at 100 steps by bisecting for the curve parameter at each step
    static {
        float[] inverseTable = new float[101];
        // tMin and uMin are set once outside the loop, so each step's search begins at the lower
        // bound left by the previous step rather than at 0.
        float tMin = 0.0f;
        float uMin = 0.0f;
        for (int i = 0; i < 100; i++) {
            float alpha = (float) i / 100;
            float tMax = 1.0f;
            float t;
            float oneMinusT;
            float blendT;
            float cubeT;
            while (true) {
                // Each pass halves [tMin, tMax] toward the t where the first curve equals alpha,
                // stopping once it is within 1e-5.
                t = (tMax - tMin) / 2.0f + tMin;
                oneMinusT = 1.0f - t;
                blendT = t * 3.0f * oneMinusT;
                cubeT = t * t * t;
                float position = (t * 0.35000002f + oneMinusT * 0.175f) * blendT + cubeT;
                if (Math.abs(position - alpha) < 1e-05) {
                    break;
                }
                if (position > alpha) {
                    tMax = t;
                } else {
                    tMin = t;
                }
            }
            // Reuses the t, 1 - t and shared terms from the search to evaluate the second curve at
            // that same t.
            lookupTable[i] = (oneMinusT * 0.5f + t) * blendT + cubeT;
            float uMax = 1.0f;
            float u;
            float oneMinusU;
            float blendU;
            float cubeU;
            while (true) {
                u = (uMax - uMin) / 2.0f + uMin;
                oneMinusU = 1.0f - u;
                blendU = u * 3.0f * oneMinusU;
                cubeU = u * u * u;
                float position = (oneMinusU * 0.5f + u) * blendU + cubeU;
                if (Math.abs(position - alpha) < 1e-05) {
                    break;
                }
                if (position > alpha) {
                    uMax = u;
                } else {
                    uMin = u;
                }
            }
            inverseTable[i] = (u * 0.35000002f + oneMinusU * 0.175f) * blendU + cubeU;
        }
        // The loop stops at 99, so both end points are set to exactly 1 here.
        inverseTable[100] = 1.0f;
        lookupTable[100] = 1.0f;
    }

    /**
     * For f = 0.253 the index is 25 and the segment runs from 0.25 to 0.26. The slope is
     * (lookupTable[26] - lookupTable[25]) / 0.01 and becomes the velocity. Distance comes from
     * FloatMath.linear given f, that start, the slope and lookupTable[25].
     */
    public static FlingResult lookupFling(float f) {
        float velocity;
        float distance;
        float steps = 100;
        int index = (int) (steps * f);
        if (index < 100) {
            float start = index / steps;
            int next = index + 1;
            float[] table = lookupTable;
            float startValue = table[index];
            float slope = (table[next] - startValue) / ((next / steps) - start);
            distance = FloatMath.linear(f, start, slope, startValue);
            velocity = slope;
        } else {
            // From f = 1 upward the curve is treated as finished, with distance 1 and zero
            // velocity.
            velocity = 0.0f;
            distance = 1.0f;
        }
        return new FlingResult(distance, velocity);
    }
}
