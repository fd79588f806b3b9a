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

    /** Debug log line of the crash reporter, written only when debug is on (null counts as off). */
    public static void logDebug(String tag, String message, Boolean debug) {
        if (debug != null && debug) {
            android.util.Log.d(tag, message);
        }
    }

    public static void log(String tag, String message, Boolean debug) {
        logDebug(tag, message, debug);
    }

    public static void debugLog(String tag, String message, Boolean debug) {
        logDebug(tag, message, debug);
    }
}
