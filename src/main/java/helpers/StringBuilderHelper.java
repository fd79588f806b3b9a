package helpers;

import java.util.Iterator;
import java.util.ServiceLoader;

import app.component.ComponentProvider;

/**
 * Loads the component providers registered under META-INF/services.
 */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static Iterator<ComponentProvider> loadServices() {
        return ServiceLoader.load(ComponentProvider.class, ComponentProvider.class.getClassLoader()).iterator();
    }
}
