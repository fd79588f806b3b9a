/*
 * Emits each element of the iterable in order, then completes.
 */
package qr;

import io.reactivex.rxjava3.core.Observable;

/** fromIterable. */
public final class h_2<T> extends hr.h_2<T> {
    public final Iterable<? extends T> source;

    public h_2(Iterable<? extends T> source) {
        this.source = source;
    }

    @Override
    protected Observable<T> rx() {
        // Each subscriber gets its own iterator over the same iterable.
        return Observable.fromIterable(source);
    }
}
