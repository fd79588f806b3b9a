/*
 * Delivers a single result to consumer callbacks. onSubscribe stores the subscription through
 * DisposableHelper.setOnce. onSuccess and onError first mark the reference DISPOSED and then call
 * the matching callback. onComplete runs only after the onSuccess callback returns normally.
 * Throwables from these callbacks go to RxJavaPlugins.onError, not to the caller. dispose() and
 * isDisposed() work on the same reference.
 */
package observers;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * An observer of a single result made of consumers: the result goes to onSuccess, a failure to
 * onError, and onComplete runs after the result. Disposing it cancels the subscription.
 */
public final class ConsumerObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T>, Disposable {
    public final kr.b_2<? super T> onSuccess;
    public final kr.b_2<? super Throwable> onError;
    public final Action onComplete;

    public ConsumerObserver(kr.b_2<? super T> onSuccess, kr.b_2<? super Throwable> onError, Action onComplete) {
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // setOnce refuses a second subscription: it disposes the new one and, unless this observer
        // is already disposed, reports a double subscription to RxJavaPlugins.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public final void onSuccess(T value) {
        // After this, isDisposed() is true, and the finished upstream is not disposed.
        lazySet(DisposableHelper.DISPOSED);
        try {
            onSuccess.b(value);
            // If the onSuccess callback throws, this line is skipped.
            onComplete.run();
        } catch (Throwable e) {
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
        }
    }

    @Override
    public final void onError(Throwable error) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            onError.b(error);
        } catch (Throwable e) {
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e);
        }
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
