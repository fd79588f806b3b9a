/*
 * Suspends a coroutine until a Task finishes. A task for which k() is true is resolved at once;
 * otherwise a TaskCompletionListener is registered to resume the continuation later.
 */
package app.tasks;

import a5.e_2;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

import mt.l_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class TaskAwaiter {
    public static final Object awaitTask(Task task, Continuation completion) {
        try {
            if (task.k()) {
                Exception exception = task.g();
                if (exception != null) {
                    // Checked ahead of j(), so a task with an exception throws it even when j() is
                    // also true.
                    throw exception;
                }
                if (task.j()) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                return task.h();
            }
            l_2 continuation = new l_2(1, e_2.I(completion));
            continuation.t();
            // DirectExecutor runs the listener on whichever thread completes the task, with no hop
            // to another thread.
            task.b(DirectExecutor.INSTANCE, new TaskCompletionListener(continuation));
            Object result = continuation.s();
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            return result;
        } catch (Throwable th) {
            // Passes every Throwable, checked or not, up unchanged instead of wrapping it.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
