/*
 * Routes a single result to one of two callbacks. onSubscribe keeps the first subscription in the
 * atomic reference and disposes any later one. onSuccess passes the value to the onSuccess field's
 * b, and onError passes the error to the onError field's b. A failure thrown by either callback
 * goes to RxJavaPlugins.onError once fatal errors have been rethrown. g() and l() work on the kept
 * subscription.
 */
package nr;

import ir.b_2;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/** RxJava's ConsumerSingleObserver under its merged name: the value to one consumer, the error to the other. */
public final class e_2<T> extends AtomicReference<Disposable> implements SingleObserver<T>, b_2 {
    public final kr.b_2<? super T> onSuccess;
    public final kr.b_2<? super Throwable> onError;

    public e_2(kr.b_2<? super T> onSuccess, kr.b_2<? super Throwable> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // compareAndSet from null keeps only the first subscription, so a second one is disposed
        // at once instead of replacing it, and g() always reaches the original.
        if (!compareAndSet(null, disposable)) {
            disposable.dispose();
        }
    }

    @Override
    public void onSuccess(T value) {
        try {
            onSuccess.b(value);
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            RxJavaPlugins.onError(error);
        }
    }

    @Override
    public void onError(Throwable error) {
        try {
            onError.b(error);
        } catch (Throwable inner) {
            Exceptions.throwIfFatal(inner);
            // The stream's error and the error the callback threw travel together in one
            // CompositeException, so neither is lost.
            RxJavaPlugins.onError(new CompositeException(error, inner));
        }
    }

    @Override
    public void g() {
        Disposable disposable = get();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public boolean l() {
        Disposable disposable = get();
        // Before onSubscribe the reference is null, so this reports false rather than disposed.
        return disposable != null && disposable.isDisposed();
    }
}
