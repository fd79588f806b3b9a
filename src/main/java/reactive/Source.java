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
}
