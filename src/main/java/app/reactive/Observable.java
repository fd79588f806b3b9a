package app.reactive;

import io.reactivex.rxjava3.core.ObservableSource;

/**
 * A stream on RxJava's Observable: just() starts one with a value, runOn() hands what follows to a
 * scheduler (observeOn), chain() maps each value to a stream and goes on with its values (flatMap).
 */
public final class Observable<T> extends hr.h_2<T> {
    private final io.reactivex.rxjava3.core.Observable<T> source;

    public Observable(io.reactivex.rxjava3.core.Observable<T> source) {
        this.source = source;
    }

    @Override
    protected io.reactivex.rxjava3.core.Observable<T> rx() {
        return source;
    }

    public static <T> Observable<T> just(T value) {
        return new Observable<>(io.reactivex.rxjava3.core.Observable.just(value));
    }

    public Observable<T> runOn(hr.m_2 scheduler) {
        return new Observable<>(source.observeOn(scheduler.scheduler));
    }

    public <R> Observable<R> chain(kr.c_2<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return new Observable<>(source.flatMap(mapper));
    }
}
