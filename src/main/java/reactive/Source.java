package reactive;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

/** An RxJava Single under the name the callers use. */
public abstract class Source<T> {
    /** The library Single this one stands for. */
    protected abstract Single<T> rx();

    /** Subscribes the observer to the library Single. */
    public final void subscribe(SingleObserver<? super T> observer) {
        rx().subscribe(observer);
    }

    /** A Single of the library wrapped under this name. */
    public static <T> Source<T> of(Single<T> single) {
        return new Source<T>() {
            @Override
            protected Single<T> rx() {
                return single;
            }
        };
    }

    /** just */
    public static <T> Source<T> just(T value) {
        return of(Single.just(value));
    }

    /** map */
    public final <R> Source<R> map(operators.ResultFunction mapper) {
        return of(rx().map(value -> (R) mapper.apply(value)));
    }

    /** subscribeOn */
    public final Source<T> subscribeOn(hr.m_2 scheduler) {
        return of(rx().subscribeOn(scheduler.scheduler));
    }

    /** observeOn */
    public final Source<T> observeOn(hr.m_2 scheduler) {
        return of(rx().observeOn(scheduler.scheduler));
    }

    /** subscribe(onSuccess) */
    public final void subscribeSuccess(kr.b_2 onSuccess) {
        rx().subscribe(onSuccess);
    }

    /** subscribe(onSuccess, onError) */
    public final void subscribe(kr.b_2 onSuccess, kr.b_2 onError) {
        rx().subscribe(onSuccess, onError);
    }
}
