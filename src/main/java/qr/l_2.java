package qr;

import hr.h_2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

/** onErrorReturn: an error of the source becomes the value the function makes of it. */
public final class l_2<T> extends h_2<T> {
    public final ObservableSource<T> source;
    public final io.reactivex.rxjava3.functions.Function<? super Throwable, ? extends T> valueSupplier;

    public l_2(ObservableSource<T> source, io.reactivex.rxjava3.functions.Function<? super Throwable, ? extends T> valueSupplier) {
        this.source = source;
        this.valueSupplier = valueSupplier;
    }

    @Override
    protected Observable<T> rx() {
        return Observable.wrap(source).onErrorReturn(valueSupplier);
    }
}
