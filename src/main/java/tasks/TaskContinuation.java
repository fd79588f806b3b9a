package tasks;

import com.google.android.gms.tasks.Task;

/** Runs when a task completes and gives the result of the next step. */
public interface TaskContinuation {
    Object handleTask(Task task) throws Exception;
}
