/*
 * Passes on only those items of the wrapped source for which the predicate returns true;
 * completion and errors pass through unchanged.
 */
package qr;

import hr.h_2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

/** filter. */
public final class e_2<T> extends h_2<T> {
    public final ObservableSource<T> source;
    public final kr.d_2<? super T> predicate;

    public e_2(ObservableSource<T> source, kr.d_2<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected Observable<T> rx() {
        // Observable.wrap adapts a plain ObservableSource so that filter can be chained on it.
        return Observable.wrap(source).filter(predicate);
    }
}
