/*
 * Delivers the source's signals on the scheduler: rx() turns the source into a Maybe and applies
 * observeOn with its scheduler field.
 */
package pr;

import hr.m_2;

import io.reactivex.rxjava3.core.Maybe;

/** Maybe.observeOn. */
public final class d_2<T> extends hr.e_2<T> {
    public final hr.e_2<T> source;
    public final m_2 scheduler;

    public d_2(hr.e_2<T> source, m_2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected Maybe<T> rx() {
        return hr.e_2.rx(source).observeOn(scheduler.scheduler);
    }
}
