package app.sources;

import io.reactivex.rxjava3.core.Observable;

/** A stream whose values are handed on on a scheduler (MappedSource.runOn). */
public final class ScheduledSource<T> extends hr.h_2<T> {
    private final Observable<T> source;

    public ScheduledSource(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected Observable<T> rx() {
        return source;
    }
}
