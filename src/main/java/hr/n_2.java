package hr;

import io.reactivex.rxjava3.core.Single;

/** A Single of RxJava under its merged name: c() subscribes on a scheduler, a() subscribes an observer. */
public abstract class n_2<T> {
    /** The library Single this one stands for. */
    protected abstract Single<T> rx();

    public final rr.d_2<T> c(m_2 scheduler) {
        return new rr.d_2<>(this, scheduler);
    }

    public final void a(nr.e_2<? super T> observer) {
        rx().subscribe(observer);
    }

    protected static <T> Single<T> rx(n_2<T> single) {
        return single.rx();
    }
}
