package timing;

/**
 * Time measured between frames: running since startNanos, elapsedNanos when last read.
 */
public final class Stopwatch {
    public long startNanos;
    public long elapsedNanos;
    public boolean running;
}
