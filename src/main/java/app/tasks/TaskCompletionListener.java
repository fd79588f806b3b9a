/*
 * Resumes a continuation once a Task completes: as a failure carrying its exception, through
 * C(null) when j() is true, or with h() as the value.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

import fb.OnCompleteListener;

import kotlin.ResultKt;

import mt.k_2;
import mt.l_2;

public final class TaskCompletionListener<TResult> implements OnCompleteListener {
    public final k_2<Object> continuation;

    public TaskCompletionListener(l_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(Task task) {
        Exception exception = task.g();
        k_2<Object> continuation = this.continuation;
        // The exception is checked first, so it wins over the j() branch.
        if (exception != null) {
            continuation.j(ResultKt.createFailure(exception));
        } else if (task.j()) {
            continuation.C(null);
        } else {
            continuation.j(task.h());
        }
    }
}
