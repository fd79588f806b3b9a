package tr;

import hr.m_2;

import io.reactivex.rxjava3.schedulers.Schedulers;

/** RxJava's the new-thread scheduler under its merged name. */
public final class e_2 extends m_2 {
    public e_2() {
        super(Schedulers.newThread());
    }
}
