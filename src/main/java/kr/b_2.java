package kr;

import io.reactivex.rxjava3.functions.Consumer;

/** RxJava's Consumer under its merged name: b() accepts. */
public interface b_2<T> extends Consumer<T> {
    void b(T value);

    @Override
    default void accept(T value) {
        b(value);
    }
}
