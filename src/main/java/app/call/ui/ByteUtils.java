package app.call.ui;

/**
 * Small comparison and formatting helpers that compiled Kotlin calls.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /** Hilt's Preconditions.checkState: throws IllegalStateException with the formatted message when false. */
    public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        dagger.hilt.internal.Preconditions.checkState(expression, errorMessageTemplate, errorMessageArgs);
    }

    /** Long.compare */
    public static int compareLong(long first, long second) {
        return Long.compare(first, second);
    }
}
