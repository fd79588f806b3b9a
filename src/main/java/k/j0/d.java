package k.j0;

import kotlin.ranges.RangesKt;

/** Kotlin's RangesKt under the older obfuscated name the callers use: b and c are coerceAtLeast, f is coerceAtMost. */
public final class d {
    private d() {
    }

    public static float b(float value, float minimum) {
        return RangesKt.coerceAtLeast(value, minimum);
    }

    public static int c(int value, int minimum) {
        return RangesKt.coerceAtLeast(value, minimum);
    }

    public static int f(int value, int maximum) {
        return RangesKt.coerceAtMost(value, maximum);
    }
}
