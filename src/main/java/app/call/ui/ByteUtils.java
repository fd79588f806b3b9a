package app.call.ui;

/**
 * Small comparison and formatting helpers that compiled Kotlin calls.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** Long.compare */
    public static int compareLong(long first, long second) {
        return Long.compare(first, second);
    }
}
