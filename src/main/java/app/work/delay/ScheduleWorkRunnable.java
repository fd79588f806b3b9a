/*
 * Runnable that, when run, logs the work id and hands the work spec to the tracker's scheduler.
 */
package app.work.delay;

import c6.RecordSource;

import t5.Logger;

public final class ScheduleWorkRunnable implements Runnable {

    public final RecordSource workSpec;
    public final DelayedWorkTracker tracker;

    public ScheduleWorkRunnable(DelayedWorkTracker delayedWorkTracker, RecordSource workSpec) {
        this.tracker = delayedWorkTracker;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        // Logging comes first, so the message appears even if schedule throws.
        Logger.get().debug(DelayedWorkTracker.TAG, "Scheduling work " + this.workSpec.id);
        this.tracker.scheduler.schedule(this.workSpec);
    }
}
