package hr;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * A stream of RxJava under its merged name; the app uses it for one result (a qr.b_2 emitter
 * completes after its value). f() is just, e() flatMap, g() observeOn, k() subscribeOn, d()
 * subscribes an observer, i() a consumer and h() a consumer with an error consumer. Consumers are
 * called through b(): a merged callback may have an accept() of its own for another interface.
 */
public abstract class h_2<T> implements ObservableSource<T> {
    /** The library stream this one stands for. */
    protected abstract Observable<T> rx();

    static <T> h_2<T> of(Observable<T> observable) {
        return new h_2<T>() {
            @Override
            protected Observable<T> rx() {
                return observable;
            }
        };
    }

    static <T> Observable<T> rx(ObservableSource<T> source) {
        return source instanceof h_2 ? ((h_2<T>) source).rx() : Observable.wrap(source);
    }

    @Override
    public final void subscribe(Observer<? super T> observer) {
        rx().subscribe(observer);
    }

    public static <T> h_2<T> f(T value) {
        return of(Observable.just(value));
    }

    public final <R> h_2<R> e(io.reactivex.rxjava3.functions.Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return of(rx().flatMap(mapper));
    }

    public final h_2<T> g(m_2 scheduler) {
        return of(rx().observeOn(scheduler.scheduler));
    }

    public final h_2<T> k(m_2 scheduler) {
        return of(rx().subscribeOn(scheduler.scheduler));
    }

    public final void d(l_2<? super T> observer) {
        rx().subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                observer.b(ir.b_2.of(disposable));
            }

            @Override
            public void onNext(T value) {
                observer.a(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                observer.c();
            }
        });
    }

    public final ir.b_2 i(kr.b_2<? super T> consumer) {
        return ir.b_2.of(rx().subscribe(consumer::b));
    }

    public final ir.b_2 h(kr.b_2<? super T> consumer, kr.b_2<? super Throwable> errorConsumer) {
        return ir.b_2.of(rx().subscribe(consumer::b, errorConsumer::b));
    }

    public final ir.b_2 subscribe(kr.b_2<? super T> consumer, kr.b_2<? super Throwable> errorConsumer, kr.a_2 onComplete) {
        return ir.b_2.of(rx().subscribe(consumer::b, errorConsumer::b, onComplete));
    }
}
