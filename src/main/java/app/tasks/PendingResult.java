/*
 * Wraps a Play services Task and lets callers chain success listeners on it.
 */
package app.tasks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/** A result that comes later, on Play services' Task. */
public final class PendingResult<T> {
    public final Task<T> task;

    public PendingResult(Task<T> task) {
        this.task = task;
    }

    /**
     * The listener runs on the executor only if the task succeeds; returning this allows chaining.
     */
    public PendingResult<T> onSuccess(Executor executor, OnSuccessListener<? super T> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }
}
