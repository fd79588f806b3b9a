package com.linecorp.lorlevik.voip.call.incoming;

public final class FadeInterpolator {
    public static final float interpolate(float f) {
        return computeFade(f);
    }

    private static final float computeFade(float f) {
        // Linear from 1 at 0 down to 0 at 0.8, then held at 0. For example, 0.4 gives 0.5.
        return f <= 0.8f ? 1.0f - (f / 0.8f) : 0.0f;
    }
}
