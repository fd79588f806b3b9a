package app.service.locator;

import kotlin.Lazy;
import android.content.Context;

import app.aldatro.MediaUtils;

/**
 * Base class for components that lazily resolve their value from a {@link ServiceLocator}.
 *
 * @param <T> the type of the resolved value
 */
public abstract class LazyComponent<T> implements Lazy<T> {
    public final ServiceLocator<T> factory;
    public volatile T cached;


    public LazyComponent(ServiceLocator<T> factory) {
        this.factory = factory;
    }

    // The only subclass is ContextComponent, which supplies the context.
    @Override
    public final T getValue() {
        // The volatile field is read once. Two threads racing here may each call getOrCreate, and
        // the later write replaces cached.
        Object localVar = this.cached;
        if (localVar == null) {
            // Any other subclass fails here with ClassCastException.
            Context context = ((ContextComponent) this).context;
            localVar = MediaUtils.getOrCreate(context, this.factory);
            this.cached = (T) localVar;
        }
        return (T) localVar;
    }

    @Override
    public final boolean isInitialized() {
        return this.cached != null;
    }

    @Override
    public final String toString() {
        // Does not resolve the value; before the first getValue() the fixed message is returned.
        Object obj = this.cached;
        if (obj != null) {
            String text = obj.toString();
            if (text != null) {
                return text;
            }
        }
        return "Component is not assigned yet.";
    }
}
