package app.work;

import java.util.concurrent.Executor;

/** Schedules the work that is due, on its executor. */
public abstract class WorkScheduler implements Runnable {
    public final Executor executor;

    protected WorkScheduler(Executor executor) {
        this.executor = executor;
    }
}
