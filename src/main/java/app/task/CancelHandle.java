package app.task;

/**
 * Work started for a screen that the screen cancels when it is hidden.
 */
public interface CancelHandle {
    void cancel();
}
