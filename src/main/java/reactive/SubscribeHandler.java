package reactive;

import operators.EmitterSource;

/** Called with the sink of each subscriber of a created stream. */
public interface SubscribeHandler {
    void subscribe(EmitterSource.Sink emitter);
}
