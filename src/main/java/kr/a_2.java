package kr;

import io.reactivex.rxjava3.functions.Action;

/** RxJava's Action under its merged name. */
public interface a_2 extends Action {
}
