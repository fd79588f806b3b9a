/*
 * Keeps OnClearedListener instances in a LinkedHashSet, so a listener added twice is held once and
 * calls follow the order of adding. dispatchCleared marks the lifecycle cleared and calls each
 * listener; from then on, add and remove throw IllegalStateException.
 */
package lifecycleimpl;

import java.util.LinkedHashSet;
import java.util.Set;

import retainedlifecycle.RetainedLifecycle;

/**
 * Runs its listeners once, when the retaining view model is cleared; must be used on the main thread.
 */
public final class ClearableLifecycle implements RetainedLifecycle {
    private final Set<OnClearedListener> listeners = new LinkedHashSet<>();
    private boolean cleared;

    @Override
    public void addOnClearedListener(OnClearedListener listener) {
        if (cleared) {
            throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared().");
        }
        listeners.add(listener);
    }

    @Override
    public void removeOnClearedListener(OnClearedListener listener) {
        if (cleared) {
            throw new IllegalStateException("There was a race between the call to add/remove an OnClearedListener and onCleared().");
        }
        listeners.remove(listener);
    }

    public void dispatchCleared() {
        // The flag is set before the loop, so a listener that adds or removes during dispatch gets
        // the exception instead of changing the set being iterated.
        cleared = true;
        for (OnClearedListener listener : listeners) {
            listener.onCleared();
        }
    }
}
