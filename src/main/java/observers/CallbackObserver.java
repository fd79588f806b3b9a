package observers;

import consumers.ResultCallback;

import io.reactivex.rxjava3.core.SingleObserver;

/** pr.b_2 (the value to one callback, the error to the other, completion without a value to the action) as a single result's observer. */
public final class CallbackObserver<T> extends pr.b_2<T> implements SingleObserver<T> {
    public CallbackObserver(ResultCallback onSuccess, kr.b_2<? super Throwable> onError, kr.a_2 onComplete) {
        super(onSuccess::onItemPicked, onError, onComplete);
    }
}
