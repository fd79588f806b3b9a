package deferred;

/** A value that may become available later: its handlers run once it is. */
public interface DeferredValue {
    void whenAvailable(Handler handler);

    public interface Handler {
        void onAnalyticsAvailable(ObjectProvider provider);
    }
}
