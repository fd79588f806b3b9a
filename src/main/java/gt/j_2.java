package gt;

import kotlin.ranges.RangesKt;

/**
 * Kotlin's range helpers (RangesKt) under the name the callers use.
 */
public final class j_2 {
    private j_2() {
    }

    /** coerceAtLeast */
    public static long P0(long value, long minimum) {
        return RangesKt.coerceAtLeast(value, minimum);
    }

    /** coerceIn */
    public static double R0(double value, double minimum, double maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }
}
