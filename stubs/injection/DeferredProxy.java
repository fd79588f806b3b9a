package injection;

import java.util.ArrayList;
import java.util.List;

import deferred.DeferredValue;

/**
 * Stands in for Firebase components' optional provider (not served): a deferred value whose handlers wait while its
 * delegate is still pending, which the deferred kind of the merged class app/media/graphics/SwitchAdapter forwards to.
 */
public final class DeferredProxy {
    public DeferredValue delegate;
    public final List<DeferredValue.Handler> pendingHandlers = new ArrayList<>();

    public DeferredProxy(DeferredValue delegate) {
        this.delegate = delegate;
    }
}
