package qr;

import hr.h_2;
import hr.i_2;
import hr.j_2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

/** A stream made by a source that emits one value or an error (Single.create, as an Observable). */
public final class b_2<T> extends h_2<T> {
    public final j_2<T> source;

    public b_2(j_2<T> source) {
        this.source = source;
    }

    @Override
    protected Observable<T> rx() {
        return Observable.create(emitter -> source.d(new a_2<>(emitter)));
    }

    /** The emitter: a() emits the value and completes, b() completes with none, c() emits the error. */
    public static final class a_2<T> implements i_2<T>, emitters.ResultEmitter, reactive.ResultEmitter, operators.EmitterSource.Sink, operators.CreateOperation.Emitter {
        public final ObservableEmitter<T> emitter;

        public a_2(ObservableEmitter<T> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void a(T value) {
            emitter.onNext(value);
            emitter.onComplete();
        }

        @Override
        public void c(Throwable error) {
            emitter.onError(error);
        }

        /** Completes without a value. */
        public void b() {
            emitter.onComplete();
        }

        /** Whether the subscriber is gone. */
        public boolean l() {
            return emitter.isDisposed();
        }

        /** emit() and onNext() emit the value and complete, as a(). */
        @Override
        public void emit(Object value) {
            a((T) value);
        }

        @Override
        public void onNext(Object value) {
            a((T) value);
        }

        @Override
        public boolean isCancelled() {
            return l();
        }
    }
}
