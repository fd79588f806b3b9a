package tr;

import hr.m_2;

import io.reactivex.rxjava3.schedulers.Schedulers;

/** RxJava's the computation scheduler under its merged name. */
public final class a_2 extends m_2 {
    public a_2() {
        super(Schedulers.computation());
    }
}
