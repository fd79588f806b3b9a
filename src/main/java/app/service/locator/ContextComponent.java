package app.service.locator;

import kotlin.Lazy;
import android.content.Context;

/**
 * Component that implements {@link Lazy} using an injected {@link Context}.
 */
public final class ContextComponent extends LazyComponent<Object> {

    /** Context passed to the {@link ServiceLocator} factory. */
    public final Context context;

    /**
     * The context is kept for the component's lifetime and is used on the first getValue().
     */
    public ContextComponent(Context context, ServiceLocator factory) {
        super(factory);
        this.context = context;
    }
}
