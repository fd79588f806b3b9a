package reference;

import android.util.Log;

import java.util.ArrayList;

/**
 * The call engine's tagged log. Each line goes to the platform log and to every registered
 * appender that is enabled, with the stack frame of the caller.
 */
public final class Logger2 {
    /** Severity; the engine's own logger maps the first five by ordinal. */
    public enum Level {
        VERBOSE(Log.VERBOSE),
        DEBUG(Log.DEBUG),
        INFO(Log.INFO),
        WARN(Log.WARN),
        ERROR(Log.ERROR),
        DEFAULT(Log.DEBUG);

        public final int priority;

        Level(int priority) {
            this.priority = priority;
        }
    }

    /** Receives each log line. */
    public interface Appender {
        boolean isLogEnabled();

        void log(Level level, String tag, String message, StackTraceElement caller);
    }

    /** An appender that writes to a log of its own. */
    public interface Sink extends Appender {
    }

    /** The registered appenders; lock the list to change it. */
    public static final ArrayList<Appender> appenders = new ArrayList<>();

    private Logger2() {
    }

    public static void log(String tag, String message) {
        d(Level.DEFAULT, tag, message);
    }

    public static void log(Level level, String tag, String message) {
        d(level, tag, message);
    }

    public static void debug(String tag, String message) {
        d(Level.DEBUG, tag, message);
    }

    public static void info(String tag, String message) {
        d(Level.INFO, tag, message);
    }

    public static void d(Level level, String tag, String message) {
        Log.println(level.priority, String.valueOf(tag), String.valueOf(message));
        ArrayList<Appender> targets;
        synchronized (appenders) {
            if (appenders.isEmpty()) {
                return;
            }
            targets = new ArrayList<>(appenders);
        }
        StackTraceElement caller = caller();
        for (Appender appender : targets) {
            if (appender.isLogEnabled()) {
                appender.log(level, tag, message, caller);
            }
        }
    }

    /** The first frame outside this class. */
    private static StackTraceElement caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            if (!Logger2.class.getName().equals(element.getClassName())) {
                return element;
            }
        }
        return null;
    }
}
