package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Makes tasks that are already done. */
public final class TaskFactory {
    private TaskFactory() {
    }

    public static <T> Task<T> completed(T result) {
        return Tasks.forResult(result);
    }
}
