/*
 * Forwards each call to Logger2, mapping its own Level to Logger2's one for one, so every line
 * reaches the platform log and Logger2's enabled appenders.
 */
package reference;

/** The engine's native-object and render-thread log, written through the engine's tagged log. */
public final class Logger {
    public enum Level {
        VERBOSE(Logger2.Level.VERBOSE),
        DEBUG(Logger2.Level.DEBUG),
        INFO(Logger2.Level.INFO),
        WARN(Logger2.Level.WARN),
        ERROR(Logger2.Level.ERROR);

        /**
         * The Logger2 severity this level is written as.
         */
        public final Logger2.Level level;

        Level(Logger2.Level level) {
            this.level = level;
        }
    }

    private Logger() {
    }

    public static void log(Level level, String tag, String message) {
        Logger2.log(level.level, tag, message);
    }

    /**
     * Without a level the line goes out at Logger2's DEFAULT, which prints at debug priority.
     */
    public static void log(String tag, String message) {
        Logger2.log(tag, message);
    }

    public static void debug(String tag, String message) {
        Logger2.debug(tag, message);
    }

    public static void info(String tag, String message) {
        Logger2.info(tag, message);
    }

    /**
     * warn and error use Logger2's levelled log, since Logger2 has no named method for these
     * levels.
     */
    public static void warn(String tag, String message) {
        Logger2.log(Logger2.Level.WARN, tag, message);
    }

    public static void error(String tag, String message) {
        Logger2.log(Logger2.Level.ERROR, tag, message);
    }
}
