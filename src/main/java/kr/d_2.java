package kr;

import io.reactivex.rxjava3.functions.Predicate;

/** RxJava's Predicate under its merged name: a() tests. */
public interface d_2<T> extends Predicate<T> {
    boolean a(T value);

    @Override
    default boolean test(T value) {
        return a(value);
    }
}
