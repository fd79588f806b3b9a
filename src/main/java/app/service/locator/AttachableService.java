package app.service.locator;

import android.content.Context;

/**
 * Contract for services that are attached to a context when resolved.
 */
public interface AttachableService {
    /**
     * Attaches this service to the given context.
     */
    void attach(Context context);

    /**
     * Returns the priority used when selecting the best implementation
     * from a set of service providers. Higher values win.
     */
    int getPriority();
}
