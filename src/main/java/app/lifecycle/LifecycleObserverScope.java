package app.lifecycle;

/**
 * The receiver of a createLifecycleObserver block: the block adds its handlers to callbacks.
 */
public class LifecycleObserverScope {
    public final LifecycleCallbacks callbacks = new LifecycleCallbacks();
}
