/*
 * Each scheduler() call wraps AndroidSchedulers.mainThread() in a new hr.m_2, for
 * Observable.runOn.
 */
package app.schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/** The main thread's scheduler. */
public final class MainThread {
    private MainThread() {
    }

    public static hr.m_2 scheduler() {
        return new hr.m_2(AndroidSchedulers.mainThread());
    }
}
