package hr;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;

/** A Maybe of RxJava under its merged name: a() subscribes an observer. */
public abstract class e_2<T> {
    /** The library Maybe this one stands for. */
    protected abstract Maybe<T> rx();

    public final void a(MaybeObserver<? super T> observer) {
        rx().subscribe(observer);
    }

    protected static <T> Maybe<T> rx(e_2<T> maybe) {
        return maybe.rx();
    }
}
