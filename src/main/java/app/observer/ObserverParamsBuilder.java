package app.observer;

import app.lifecycle.LifecycleCallbacks;
import app.lifecycle.LifecycleObserverScope;

/**
 * The scope a lifecycle-observer block runs in; params are the handlers it added, for
 * ParamsLifecycleObserver.
 */
public final class ObserverParamsBuilder extends LifecycleObserverScope {
    public final LifecycleCallbacks params = callbacks;
}
