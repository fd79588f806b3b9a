package deferred;

/** A value that may become available later: its handlers run once it is. */
public final class DeferredValue {
    public interface Handler {
        void onAnalyticsAvailable(ObjectProvider provider);
    }
}
