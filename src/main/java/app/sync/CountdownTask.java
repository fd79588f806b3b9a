package app.sync;

/** Counts down from remaining; reaching 0 finishes it, going below records a failure. */
public abstract class CountdownTask {
    public final Object lock = new Object();
    public long remaining;
    public boolean closed;
    public Exception failure;

    public CountdownTask(long count) {
        remaining = count;
    }

    public abstract void finish();
}
