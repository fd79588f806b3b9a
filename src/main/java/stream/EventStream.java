package stream;

import io.reactivex.rxjava3.subjects.ReplaySubject;

/** ReplaySubject: a new observer first gets every value emitted so far. */
public final class EventStream<T> extends yr.c_2<T> {
    public EventStream(Options<T> options) {
        super(ReplaySubject.createWithSize(options.capacityHint));
    }

    /** The replay buffer's settings: its first capacity. */
    public static final class Options<T> {
        public final int capacityHint = 16;
    }
}
