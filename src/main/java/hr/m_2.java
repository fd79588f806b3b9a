package hr;

import io.reactivex.rxjava3.core.Scheduler;

/** An RxJava Scheduler under its merged name. */
public class m_2 {
    public final Scheduler scheduler;

    public m_2(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
