package ir;

import io.reactivex.rxjava3.disposables.Disposable;

/** RxJava's Disposable under its merged name: g() disposes, l() tells whether it is disposed. */
public interface b_2 {
    void g();

    boolean l();

    /** A disposable of the real library under this name. */
    static b_2 of(Disposable disposable) {
        return new b_2() {
            @Override
            public void g() {
                disposable.dispose();
            }

            @Override
            public boolean l() {
                return disposable.isDisposed();
            }
        };
    }
}
