// Stands in for Firebase components' optional provider (not served): a deferred value whose handlers wait while its
// delegate is still pending, which the deferred kind of the merged class app/media/graphics/SwitchAdapter forwards to.
package injection;

import java.util.ArrayList;
import java.util.List;

import deferred.DeferredValue;

public final class DeferredProxy {
    public DeferredValue delegate;
    public final List<DeferredValue.Handler> pendingHandlers = new ArrayList<>();

    public DeferredProxy(DeferredValue delegate) {
        this.delegate = delegate;
    }
}
