/*
 * Groups what delayed scheduling needs: a work scheduler, a runnable scheduler, a work config and
 * a map for runnables, which the constructor creates empty.
 */
package app.work.delay;

import b2.DefaultWorkConfig;

import java.util.HashMap;

import t5.Logger;
import t5.RunnableScheduler;
import t5.WorkConfig;

import u5.DefaultRunnableScheduler;
import u5.WorkScheduler;

public final class DelayedWorkTracker {
    /**
     * ScheduleWorkRunnable logs under this same tag.
     */
    public static final String TAG = Logger.createTag("DelayedWorkTracker");

    public final WorkScheduler scheduler;
    public final RunnableScheduler runnableScheduler;
    public final WorkConfig config;
    public final HashMap runnables;

    public DelayedWorkTracker(WorkScheduler scheduler, DefaultRunnableScheduler runnableScheduler, DefaultWorkConfig config) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
        this.config = config;
        this.runnables = new HashMap<>();
    }
}
