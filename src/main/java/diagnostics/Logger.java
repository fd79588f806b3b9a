package diagnostics;

import app.diagnostics.DeviceInfo;
import app.diagnostics.Logger2;

/**
 * The picker's tagged log, under the name its callers use: each call hands on to the media code's log
 * (Logger2); init keeps the device details the log was started for.
 */
public final class Logger {
    public static DeviceInfo deviceInfo;

    private Logger() {
    }

    public static void init(DeviceInfo info) {
        deviceInfo = info;
    }

    public static void debug(String tag, String message) {
        Logger2.debug(tag, message);
    }

    public static void log(String tag, String message) {
        Logger2.log(tag, message);
    }

    public static void info(String tag, String message) {
        Logger2.info(tag, message);
    }

    public static void warn(String tag, String message) {
        Logger2.warn(tag, message);
    }
}
