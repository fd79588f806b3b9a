package yr;

import hr.h_2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.Subject;

/** An RxJava Subject under its merged name: a() emits a value to its observers. */
public abstract class c_2<T> extends h_2<T> {
    protected final Subject<T> subject;

    protected c_2(Subject<T> subject) {
        this.subject = subject;
    }

    @Override
    protected Observable<T> rx() {
        return subject;
    }

    public final void a(T value) {
        subject.onNext(value);
    }
}
