package app.media3;

/**
 * The three clocks read at one startup moment; StartupTime holds them.
 */
public abstract class StartupTimeInfo {
    public abstract long getElapsedRealtime();

    public abstract long getEpochMillis();

    public abstract long getUptimeMillis();
}
