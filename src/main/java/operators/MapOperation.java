package operators;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

/** The source's result passed through the mapper (map); runOn() hands it on on a scheduler. */
public final class MapOperation<T, R> extends reactive.Source<R> {
    public final reactive.Source<T> source;
    public final Function<? super T, ? extends R> mapper;

    public MapOperation(reactive.Source<T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected Single<R> rx() {
        return Single.<T>wrap(source::subscribe).map(mapper);
    }

    public ScheduledOperation<R> runOn(hr.m_2 scheduler) {
        return new ScheduledOperation<>(this, scheduler);
    }
}
