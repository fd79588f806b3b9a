package yr;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/** BehaviorSubject: a new observer first gets the latest value. */
public final class a_2<T> extends c_2<T> {
    public a_2() {
        super(BehaviorSubject.create());
    }
}
