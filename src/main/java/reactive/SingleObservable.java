package reactive;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.Callable;

/** An Observable of the one value a Callable returns when subscribed. */
public final class SingleObservable<T> {
    public final Callable<? extends T> callable;

    public SingleObservable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    /** The value mapped by the function. */
    public <R> Observable<R> map(Function<? super T, ? extends R> mapper) {
        return Observable.<T>fromCallable(callable).map(mapper);
    }
}
