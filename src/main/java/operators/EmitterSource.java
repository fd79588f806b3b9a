package operators;

/** A stream made by a subscribe handler: each subscriber's sink is handed to it. */
public final class EmitterSource {
    /** Where the handler emits: onNext() hands a value on unless the subscriber has cancelled. */
    public interface Sink {
        boolean isCancelled();

        void onNext(Object value);
    }
}
