package operators;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * A single result made by a subscribe handler: the handler gets each subscriber's emitter (a qr.b_2
 * emitter, one value then done); runOn() hands the result on on a scheduler.
 */
public final class CreateOperation<T> extends reactive.Source<T> {
    /** Where a created stream's result goes: emit() hands it on and completes. */
    public interface Emitter {
        void emit(Object value);
    }

    public final reactive.SubscribeHandler handler;

    public CreateOperation(reactive.SubscribeHandler handler) {
        this.handler = handler;
    }

    @Override
    protected Single<T> rx() {
        return Observable.wrap(new qr.b_2<T>(handler::subscribe)).singleOrError();
    }

    public ScheduledOperation<T> runOn(hr.m_2 scheduler) {
        return new ScheduledOperation<>(this, scheduler);
    }
}
