// Stand-in for Firebase common's executors (not served).
package concurrent;

/**
 * Firebase's delegating scheduled future under the name the callers use: Completer is the task that
 * completes it (md.h_2's task).
 */
public final class ScheduledTask {
    private ScheduledTask() {
    }

    public interface Completer extends md.h_2.b_2 {
    }
}
