package reference;

/** The camera code's log: info and warning lines through the engine's tagged log. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void info(String tag, String message) {
        Logger2.info(tag, message);
    }

    public static void warning(String tag, String message) {
        Logger2.log(Logger2.Level.WARN, tag, message);
    }
}
