package events;

/** Told when a task fails, with its exception. */
public interface ValueCallback {
    void d(Exception exception);
}
