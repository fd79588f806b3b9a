package app.util;

/** Number conversions. */
public final class Numbers {
    private Numbers() {
    }

    /** Narrows a long to an int, as Kotlin's Long.toInt() does. */
    public static int toInt(long value) {
        return (int) value;
    }
}
