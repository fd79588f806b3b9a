/*
 * Turns each item of the wrapped source into the mapper's result, so a stream of T becomes a
 * stream of R with the same order and ending.
 */
package qr;

import hr.h_2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

/** map. */
public final class j_2<T, R> extends h_2<R> {
    public final ObservableSource<T> source;
    public final io.reactivex.rxjava3.functions.Function<? super T, ? extends R> mapper;

    public j_2(ObservableSource<T> source, io.reactivex.rxjava3.functions.Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected Observable<R> rx() {
        // If the mapper throws or returns null, the stream ends with that error.
        return Observable.wrap(source).map(mapper);
    }
}
