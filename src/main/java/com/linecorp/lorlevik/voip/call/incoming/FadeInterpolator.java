/*
 * Maps a fraction to alpha: 1 at 0, falling linearly to 0 at 0.8 and beyond; 0.4 gives 0.5.
 */
package com.linecorp.lorlevik.voip.call.incoming;

public final class FadeInterpolator {
    public static final float interpolate(float fraction) {
        return computeFade(fraction);
    }

    private static final float computeFade(float fraction) {
        return fraction <= 0.8f ? 1.0f - (fraction / 0.8f) : 0.0f;
    }
}
