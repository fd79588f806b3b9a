package sources;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

/** Single.fromCallable under the name the picker's callers use (an ObservableSource too: hr.h_2.e flat-maps it). */
public final class SingleObservable<T> extends reactive.Source<T> implements io.reactivex.rxjava3.core.ObservableSource<T> {
    public final Callable<? extends T> callable;

    public SingleObservable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected Single<T> rx() {
        return Single.fromCallable(callable);
    }

    @Override
    public void subscribe(io.reactivex.rxjava3.core.Observer<? super T> observer) {
        rx().toObservable().subscribe(observer);
    }
}
