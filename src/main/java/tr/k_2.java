package tr;

import hr.m_2;

import io.reactivex.rxjava3.schedulers.Schedulers;

/** RxJava's the single-thread scheduler under its merged name. */
public final class k_2 extends m_2 {
    public k_2() {
        super(Schedulers.single());
    }
}
