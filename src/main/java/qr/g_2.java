/*
 * Emits the one value the callable returns, computed anew for each subscriber, then completes.
 */
package qr;

import hr.h_2;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.Callable;

/** fromCallable. */
public final class g_2<T> extends h_2<T> {
    public final Callable<? extends T> callable;

    public g_2(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected Observable<T> rx() {
        // A null result or a thrown exception reaches the subscriber as an error.
        return Observable.fromCallable(callable);
    }
}
