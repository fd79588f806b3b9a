package tr;

import hr.m_2;

import io.reactivex.rxjava3.schedulers.Schedulers;

/** RxJava's the I/O scheduler under its merged name. */
public final class d_2 extends m_2 {
    public d_2() {
        super(Schedulers.io());
    }
}
