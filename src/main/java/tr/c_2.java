package tr;

import hr.m_2;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Executor;

/** RxJava's scheduler over an executor (Schedulers.from) under its merged name. */
public final class c_2 extends m_2 {
    public c_2(Executor executor) {
        super(Schedulers.from(executor));
    }
}
