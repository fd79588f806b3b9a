/*
 * Static forwards to android.util.Log, one per level, each taking a tag and a message.
 */
package app.diagnostics;

import android.util.Log;

/**
 * The media code's tagged log: each call goes to the platform log under its tag.
 */
public final class Logger2 {
    private Logger2() {
    }

    public static void debug(String tag, String message) {
        // String.valueOf turns a null message into the text null before it reaches Log.
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        // Logs at verbose level, not debug.
        Log.v(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message, Throwable cause) {
        Log.w(tag, String.valueOf(message), cause);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable cause) {
        Log.e(tag, String.valueOf(message), cause);
    }

    /**
     * Debug level, with the throwable's stack trace added to the entry.
     */
    public static void d(String tag, String message, Throwable cause) {
        Log.d(tag, String.valueOf(message), cause);
    }

    /**
     * Same as error with a cause: error level plus stack trace.
     */
    public static void logException(String tag, String message, Throwable cause) {
        Log.e(tag, String.valueOf(message), cause);
    }
}
