/*
 * Routes a maybe's outcome to three callbacks. The value goes to onSuccess's b, the error to
 * onError's b, and completion without a value to onComplete.run. onSubscribe keeps the first
 * subscription and disposes later ones. g() and l() dispose and check that subscription. Callback
 * failures go to RxJavaPlugins.onError after fatal ones are rethrown. The class is not final, and
 * CallbackObserver extends it.
 */
package pr;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

/**
 * RxJava's MaybeCallbackObserver under its merged name: the value to one consumer, the error to
 * the other, completion without a value to the action.
 */
public class b_2<T> extends AtomicReference<Disposable> implements MaybeObserver<T>, ir.b_2 {
    public final kr.b_2<? super T> onSuccess;
    public final kr.b_2<? super Throwable> onError;
    public final kr.a_2 onComplete;

    public b_2(kr.b_2<? super T> onSuccess, kr.b_2<? super Throwable> onError, kr.a_2 onComplete) {
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Only the first subscription stays; a later one is disposed instead of overwriting it.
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
            // CompositeException carries the stream's error and the callback's error together.
            RxJavaPlugins.onError(new CompositeException(error, inner));
        }
    }

    @Override
    public void onComplete() {
        try {
            onComplete.run();
        } catch (Throwable error) {
            Exceptions.throwIfFatal(error);
            RxJavaPlugins.onError(error);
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
        // False until a subscription arrives, since the reference starts out null.
        return disposable != null && disposable.isDisposed();
    }
}
