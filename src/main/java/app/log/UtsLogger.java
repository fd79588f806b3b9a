/*
 * Static helpers that log through a1_2 under a tag made of "UTS." and the class's simple name:
 * truncation and not-initialized notices go to k, errors to l, and start and stop notices to t.
 */
package app.log;

import androidx.datastore.preferences.protobuf.a1_2;

public final class UtsLogger {
    public static final String TAG = "UTS." + UtsLogger
            .class.getSimpleName();
    public static UtsLogger instance;

    public static void logTruncate(String type, String point) {
        a1_2.k(TAG, "Truncate: " + type + " location: " + point);
    }

    public static void logError(String errorCode, String additionalInfo, String point) {
        a1_2.l(TAG, errorCode + ": " + additionalInfo + " location: " + point);
    }

    /**
     * Synchronized on the class, like stopLogger, so the two never interleave their check and
     * message; while instance is null it logs a not-initialized notice and returns.
     */
    public static synchronized void startLogger() {
        if (instance == null) {
            a1_2.k(TAG, "logger is not initialized!");
            return;
        }
        a1_2.t(TAG, "logger started");
    }

    public static synchronized void stopLogger() {
        if (instance == null) {
            a1_2.k(TAG, "logger is not initialized!");
            return;
        }
        a1_2.t(TAG, "logger stopped");
    }
}
