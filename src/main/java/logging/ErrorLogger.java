package logging;

import android.util.Log;

/** Logs an exception's message after the caller's prefix (appended to the caller's builder). */
public final class ErrorLogger {
    public static void logError(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        Log.e(tag, builder.toString());
    }
}
