package tasks;

import com.google.android.gms.tasks.Task;

/** Runs on a task's success and gives the task of the next step. */
public interface SuccessStep {
    Task onAnalyticsReady(Object source);
}
