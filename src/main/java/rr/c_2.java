/*
 * Delivers the source's success or error on the scheduler's thread, leaving where the source
 * itself runs unchanged.
 */
package rr;

import hr.m_2;
import hr.n_2;

import io.reactivex.rxjava3.core.Single;

/** observeOn. */
public final class c_2<T> extends n_2<T> {
    public final n_2<T> source;
    public final m_2 scheduler;

    public c_2(n_2<T> source, m_2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected Single<T> rx() {
        // n_2.rx(source) reads the library Single the source stands for.
        return n_2.rx(source).observeOn(scheduler.scheduler);
    }
}
