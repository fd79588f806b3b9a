package kr;

import io.reactivex.rxjava3.functions.Supplier;

/** RxJava's Supplier under its merged name. */
public interface e_2<T> extends Supplier<T> {
}
