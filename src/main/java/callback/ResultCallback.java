package callback;

import io.reactivex.rxjava3.functions.Consumer;

/** RxJava's Consumer under its merged name: onResult() accepts. */
public interface ResultCallback<T> extends Consumer<T> {
    void onResult(T value);

    @Override
    default void accept(T value) {
        onResult(value);
    }
}
