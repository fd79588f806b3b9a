// Stands in for Firebase components' empty deferred (not served): the delegate of an optional provider
// (injection/DeferredProxy) before its value is there; handlers wait in the provider.
package deferred;

public final class PendingDeferred implements DeferredValue {
    @Override
    public void whenAvailable(Handler handler) {
    }
}
