/*
 * Routes a stream's values, error and completion to three callbacks, and holds its subscription in
 * the atomic reference. b() keeps only the first subscription. a() passes each value to onNext
 * until the reference holds DISPOSED. onError() and c() first call g(), which swaps in DISPOSED
 * and disposes the subscription, and then run the error callback or onComplete.run. Once either
 * has run, a later one finds DISPOSED. Callback failures go to RxJavaPlugins.onError after fatal
 * errors are rethrown.
 */
package nr;

import hr.l_2;
import ir.b_2;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * RxJava's LambdaObserver under its merged name: each value to the consumer, the error to the
 * error consumer, completion to the action; disposing it disposes the subscription.
 */
public final class h_2<T> extends AtomicReference<b_2> implements l_2<T>, b_2 {
    public final kr.b_2<? super T> onNext;
    public final kr.b_2<? super Throwable> onError;
    public final kr.a_2 onComplete;

    public h_2(kr.b_2<? super T> onNext, kr.b_2<? super Throwable> onError, kr.a_2 onComplete) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    public void b(b_2 disposable) {
        // A subscription that arrives after g() finds DISPOSED rather than null, so it is disposed
        // straight away as well.
        if (!compareAndSet(null, disposable)) {
            disposable.g();
        }
    }

    @Override
    public void a(T value) {
        if (l()) {
            return;
        }
        try {
            onNext.b(value);
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            get().g();
            // get().g() disposes the subscription without swapping in DISPOSED, so l() is still
            // false here and onError goes on to hand the thrown error to the error callback.
            onError(error);
        }
    }

    @Override
    public void onError(Throwable error) {
        // After completion, an error or g(), a late error cannot reach the callback, so it goes to
        // RxJavaPlugins instead of being dropped.
        if (l()) {
            RxJavaPlugins.onError(error);
            return;
        }
        g();
        try {
            onError.b(error);
        } catch (Throwable inner) {
            Exceptions.throwIfFatal(inner);
            RxJavaPlugins.onError(new CompositeException(error, inner));
        }
    }

    @Override
    public void c() {
        if (l()) {
            return;
        }
        g();
        try {
            onComplete.run();
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            RxJavaPlugins.onError(error);
        }
    }

    @Override
    public void g() {
        // Because of getAndSet, only the call that takes the real subscription out disposes it,
        // and later calls find DISPOSED and do nothing.
        b_2 current = getAndSet(DISPOSED);
        if (current != null && current != DISPOSED) {
            current.g();
        }
    }

    @Override
    public boolean l() {
        return get() == DISPOSED;
    }

    /**
     * A shared marker compared by identity: its g() does nothing and its l() is always true.
     */
    static final b_2 DISPOSED = new b_2() {
        @Override
        public void g() {
        }

        @Override
        public boolean l() {
            return true;
        }
    };
}
