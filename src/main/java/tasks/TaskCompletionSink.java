package tasks;

/** Where a task's outcome is set: a result or an exception, once. */
public interface TaskCompletionSink {
    void setResult(Object result);

    void setException(Exception error);
}
