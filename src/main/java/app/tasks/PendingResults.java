/*
 * Creates already-failed results: the wrapped task holds the exception, so success listeners added
 * later never run.
 */
package app.tasks;

import com.google.android.gms.tasks.Tasks;

public final class PendingResults {
    private PendingResults() {
    }

    public static <T> PendingResult<T> failed(Exception exception) {
        return new PendingResult<>(Tasks.forException(exception));
    }
}
