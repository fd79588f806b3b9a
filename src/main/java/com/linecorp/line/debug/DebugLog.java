/*
 * Every public logging call funnels through dispatch on the shared INSTANCE, which checks the two
 * static flags separately, so a message can reach Logcat, the UdpLogger, both or neither. The
 * Throwable variants first flatten the exception and its frames into the message text. configure
 * owns the UdpLogger: it closes the current one and builds a replacement only when a different,
 * non-empty path arrives. formatCallerStack stands apart and returns the current call stack as
 * text without logging it.
 */
package com.linecorp.line.debug;

import android.util.Log;

import java.util.Objects;

import com.linecorp.line.debug.UdpLogger;

/**
 * Debug logging with two output paths:
 *  - Logcat: uses android.util.Log
 *  - File: uses UdpLogger
 *
 * Both paths stay off until configure(Config) enables them.
 */
public final class DebugLog {

    /**
     * These flags are static and shared by all callers; both default to false, so calls made
     * before configure are dropped.
     */
    private static boolean consoleEnabled;
    private static boolean fileEnabled;
    private static String logFilePath;

    /**
     * Null until configure succeeds with a non-empty path, and reset to null when construction
     * fails; writeToFile skips sending while it is null.
     */
    private static UdpLogger udpLogger;

    public static final DebugLog INSTANCE = new DebugLog();

    private DebugLog() {
    }

    private enum LogLevel {
        E, W, I, D, V
    }

    // ==================== Configuration ====================

    /**
     * Configuration holder for DebugLog.
     */
    public interface Config {
        String getProjectId();

        boolean isFileEnabled();

        String getApiKey();

        String getLogFilePath();

        boolean isConsoleEnabled();
    }

    /**
     * Apply the given config. A new, non-empty log file path replaces the current UdpLogger.
     */
    public static void configure(Config config) {
        consoleEnabled = config.isConsoleEnabled();
        fileEnabled = config.isFileEnabled();
        String newLogFilePath = config.getLogFilePath();
        // Objects.equals tolerates the null stored path on the first call. An unchanged or empty
        // path keeps the existing logger, while the flags above are still updated.
        if (!Objects.equals(logFilePath, newLogFilePath) && newLogFilePath.length() > 0) {
            logFilePath = newLogFilePath;
            // The old logger is closed before the new one is built, so a failed construction
            // leaves no logger at all. Because logFilePath was already updated, a later call with
            // the same path does not retry.
            UdpLogger current = udpLogger;
            if (current != null) {
                current.close();
            }
            try {
                String path = logFilePath;
                String projectId = config.getProjectId();
                String apiKey = config.getApiKey();
                UdpLogger.UdpInfo info = new UdpLogger.UdpInfo(path, projectId, apiKey);
                udpLogger = new UdpLogger(info);
            } catch (Exception e) {
                udpLogger = null;
                if (consoleEnabled) {
                    e.printStackTrace();
                }
            }
        }
    }

    // ==================== Public API ====================

    public static void debug(String tag, String msg) {
        INSTANCE.dispatch(LogLevel.D, tag, msg);
    }

    /** debug under the name the Kotlin callers use. */
    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        INSTANCE.dispatch(LogLevel.E, tag, msg);
    }

    public static void warn(String tag, String msg) {
        INSTANCE.dispatch(LogLevel.W, tag, msg);
    }

    public static void debugThrowable(String tag, String msg, Throwable e) {
        if (e != null) {
            // A non-null Throwable is appended after a newline via formatThrowable; null logs the
            // message alone.
            debug(tag, msg + "\n" + INSTANCE.formatThrowable(e));
        } else {
            debug(tag, msg);
        }
    }

    public static void errorThrowable(String tag, String msg, Throwable e) {
        if (e != null) {
            error(tag, msg + "\n" + INSTANCE.formatThrowable(e));
        } else {
            error(tag, msg);
        }
    }

    public static void warnThrowable(String tag, String msg, Throwable e) {
        if (e != null) {
            warn(tag, msg + "\n" + INSTANCE.formatThrowable(e));
        } else {
            warn(tag, msg);
        }
    }

    /** warnThrowable under the name the crop screen uses. */
    public static void warnWithThrowable(String tag, String msg, Throwable e) {
        warnThrowable(tag, msg, e);
    }

    // ==================== Internals ====================

    private String formatThrowable(Throwable e) {
        StringBuilder sb = new StringBuilder();
        // The header is the simple class name and message, e.g. "IOException, msg = closed",
        // followed by one "  at Class.method(File:line)" line per frame; a null message prints as
        // null.
        sb.append(e.getClass().getSimpleName() + ", msg = " + e.getMessage() + "\n");
        for (StackTraceElement element : e.getStackTrace()) {
            sb.append("  at " + element.getClassName() + "." + element.getMethodName() + "("
                    + element.getFileName() + ":" + element.getLineNumber() + ")\n");
        }
        return sb.toString();
    }

    private void dispatch(LogLevel level, String tag, String msg) {
        if (consoleEnabled) {
            logToLogcat(level, tag, msg);
        }
        if (fileEnabled) {
            writeToFile(level, tag, msg);
        }
    }

    private void logToLogcat(LogLevel level, String tag, String msg) {
        // Each level maps to the android.util.Log method with the same letter.
        switch (level) {
            case E:
                Log.e(tag, msg);
                break;
            case W:
                Log.w(tag, msg);
                break;
            case I:
                Log.i(tag, msg);
                break;
            case D:
                Log.d(tag, msg);
                break;
            case V:
                Log.v(tag, msg);
                break;
            default:
                break;
        }
    }

    private void writeToFile(LogLevel level, String tag, String msg) {
        // Reads the field once so that the null check and the send use the same logger even if
        // configure swaps it in between.
        UdpLogger logger = udpLogger;
        if (logger != null) {
            // Each record carries the current epoch milliseconds and text such as "[E] [Net]
            // timeout", built from the level name and the tag.
            logger.send(new UdpLogger.UdpMessageInfo(System.currentTimeMillis(), "[" + level.name() + "] [" + tag + "] " + msg));
        }
    }

    public String formatCallerStack(String message) {
        return formatCallerStack(message, 3);
    }

    /**
     * 現在のコールスタックを整形済み文字列で返す。
     *
     * 用途: デバッグログに呼び出し元情報を添えたい場合に使う。
     *
     * @param message ログメッセージのプレフィックス文字列 (末尾改行不要)
     * @param depth   表示する呼び出し元の段数
     * @return        "実際のメッセージ\n  Caller1\n  Caller2\n  Caller3\n  ...(N lines)" のような文字列
     */
    public final String formatCallerStack(String message, int depth) {
        try {
            // Creating a Throwable captures the stack here without throwing; index 0 is this
            // method and index 1 its direct caller, which is the one-argument overload when that
            // is used.
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();

            // 元の msg を改行区切りで先頭に追加
            StringBuilder builder = new StringBuilder(message);
            // Because count is decremented only after a frame is appended, a depth of zero or less
            // still prints one frame.
            int count = depth;

            // インデックス2から末尾まで順に呼び出し元を取得
            for (int i = 2; i < stackTrace.length; i++) {
                StackTraceElement element = stackTrace[i];
                builder.append("\n  ");
                builder.append(element.getClassName() + "." + element.getMethodName() + "("
                        + element.getFileName() + ":" + element.getLineNumber() + ")");

                // 指定深さに達したら残りを省略表示して終了
                count--;
                if (count <= 0) {
                    // With 10 stack entries and depth 3, entries 2 to 4 are printed and remaining
                    // is 10 - 4 = 6, which counts the frame just printed; a stack too short to
                    // reach the depth ends the loop with no suffix.
                    int remaining = stackTrace.length - i;
                    builder.append("\n  ...(" + remaining + " lines)");
                    break;
                }
            }
            return builder.toString();
        } catch (Throwable e) {
            // 何らかの例外が起きた場合は空文字を返す
            return "";
        }
    }
}
