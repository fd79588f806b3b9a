/*
 * Writes messages to the Android log under one fixed tag through a shared singleton, and checks
 * each level with isLoggable before calling Log.
 */
package app.crashlytics;

import android.util.Log;

import java.io.IOException;

public final class CrashlyticsLogger {
    public static final CrashlyticsLogger INSTANCE = new CrashlyticsLogger();
    private static final String TAG = "FirebaseCrashlytics";

    /**
     * Info (4), warn (5) and error (6) always pass; verbose (2) and debug (3) pass only when
     * Android logging for the tag is enabled at that level.
     */
    public final boolean isLoggable(int level) {
        return level >= 4 || Log.isLoggable(TAG, level);
    }

    public final void debug(String message, IOException exception) {
        if (isLoggable(3)) {
            Log.d(TAG, message, exception);
        }
    }

    public final void error(String message, Exception exception) {
        if (isLoggable(6)) {
            Log.e(TAG, message, exception);
        }
    }

    public final void info(String message) {
        if (isLoggable(4)) {
            Log.i(TAG, message, null);
        }
    }

    public final void verbose(String message) {
        if (isLoggable(2)) {
            Log.v(TAG, message, null);
        }
    }

    public final void warn(String message, Exception exception) {
        if (isLoggable(5)) {
            Log.w(TAG, message, exception);
        }
    }
}
