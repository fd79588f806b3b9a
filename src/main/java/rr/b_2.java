/*
 * A single result built by calling the callable once per subscriber.
 */
package rr;

import hr.n_2;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

/** Single.fromCallable. */
public final class b_2<T> extends n_2<T> {
    public final Callable<? extends T> callable;

    public b_2(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected Single<T> rx() {
        // A thrown exception or a null result becomes the subscriber's error.
        return Single.fromCallable(callable);
    }
}
