package sources;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

/** Single.fromCallable under the name the picker's callers use. */
public final class SingleObservable<T> extends reactive.Source<T> {
    public final Callable<? extends T> callable;

    public SingleObservable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected Single<T> rx() {
        return Single.fromCallable(callable);
    }
}
