package qr;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * toList: the source's items in one list, a single result (RxJava's Single), made with a capacity
 * hint of 16. d() hides the source, k() subscribeOn, g() observeOn, e() doFinally, h() subscribes a
 * consumer with an error consumer.
 */
public final class q_2<T> {
    private final Single<List<T>> single;

    public q_2(ObservableSource<T> source) {
        this(Observable.wrap(source).toList(16));
    }

    private q_2(Single<List<T>> single) {
        this.single = single;
    }

    public q_2<T> d() {
        return new q_2<>(single.hide());
    }

    public q_2<T> k(hr.m_2 scheduler) {
        return new q_2<>(single.subscribeOn(scheduler.scheduler));
    }

    public q_2<T> g(hr.m_2 scheduler) {
        return new q_2<>(single.observeOn(scheduler.scheduler));
    }

    public q_2<T> e(kr.a_2 onFinally) {
        return new q_2<>(single.doFinally(onFinally));
    }

    public ir.b_2 h(kr.b_2<? super List<T>> consumer, kr.b_2<? super Throwable> errorConsumer) {
        return ir.b_2.of(single.subscribe(consumer::b, errorConsumer::b));
    }
}
