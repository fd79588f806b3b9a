package sources;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Action;

/** Completable.fromAction under the name the picker's mappers use: the action runs on subscription. */
public final class CallableSource<T> {
    public final Action action;

    public CallableSource(Action action) {
        this.action = action;
    }

    public final Completable rx() {
        return Completable.fromAction(action);
    }
}
