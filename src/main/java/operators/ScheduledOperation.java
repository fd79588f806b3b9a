package operators;

import io.reactivex.rxjava3.core.Single;

/** The source's result handed on on a scheduler (observeOn), as CreateOperation.runOn and MapOperation.runOn make it. */
public final class ScheduledOperation<T> extends reactive.Source<T> {
    public final reactive.Source<T> source;
    public final hr.m_2 scheduler;

    public ScheduledOperation(reactive.Source<T> source, hr.m_2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected Single<T> rx() {
        return Single.<T>wrap(source::subscribe).observeOn(scheduler.scheduler);
    }
}
