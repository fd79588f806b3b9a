package hr;

import io.reactivex.rxjava3.core.ObservableSource;

/** RxJava's ObservableSource under its merged name. */
public interface k_2<T> extends ObservableSource<T> {
}
