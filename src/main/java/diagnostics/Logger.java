package diagnostics;

import android.util.Log;

import app.diagnostics.DeviceInfo;

/**
 * The picker's tagged log: each call goes to the platform log under its tag; init keeps the device
 * details the log was started for.
 */
public final class Logger {
    public static DeviceInfo deviceInfo;

    private Logger() {
    }

    public static void init(DeviceInfo info) {
        deviceInfo = info;
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }
}
