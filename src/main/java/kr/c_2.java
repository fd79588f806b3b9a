package kr;

import io.reactivex.rxjava3.functions.Function;

/** RxJava's Function under its merged name. */
public interface c_2<T, R> extends Function<T, R> {
}
