package reactive;

import io.reactivex.rxjava3.core.Single;

/** An RxJava Single under the name the callers use. */
public abstract class Source<T> {
    /** The library Single this one stands for. */
    protected abstract Single<T> rx();
}
