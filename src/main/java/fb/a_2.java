package fb;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Play services' Continuation under its merged name: i runs when the task completes. */
public interface a_2 extends Continuation<Object, Object> {
    Object i(Task task);

    @Override
    default Object then(Task<Object> task) {
        return i(task);
    }
}
