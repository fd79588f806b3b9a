package app.component;

import android.content.Context;

import app.service.locator.ServiceLocator;

/**
 * A factory that is responsible for creating instances of [T].
 */
public interface ComponentProvider {

    /**
     * The precedence of this provider.
     */
    int getPriority();

    /**
     * Configures this provider given the [settings].
     */
    void configure(ComponentSettings settings);

    /**
     * Provide an instance [T].
     */
    <T> T create(Context applicationContext, ServiceLocator<T> locator);
}
