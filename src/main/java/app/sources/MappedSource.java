package app.sources;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/** A stream of the source's values passed through the mapper; runOn() hands them on on a scheduler. */
public final class MappedSource<T, R> extends hr.h_2<R> {
    private final Observable<R> mapped;

    public MappedSource(ObservableSource<T> source, Function<? super T, ? extends R> mapper) {
        this.mapped = Observable.wrap(source).map(mapper);
    }

    @Override
    protected Observable<R> rx() {
        return mapped;
    }

    public ScheduledSource<R> runOn(hr.m_2 scheduler) {
        return new ScheduledSource<>(mapped.observeOn(scheduler.scheduler));
    }
}
