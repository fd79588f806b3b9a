package xm;

/** Kotlin's RangesKt under its merged name: d is coerceAtLeast. */
public final class g_2 {
    private g_2() {
    }

    public static int d(int value, int minimum) {
        return Math.max(value, minimum);
    }
}
