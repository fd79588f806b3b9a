/*
 * Chooses a ComponentProvider once, during class initialization, from those yielded by
 * StringBuilderHelper.loadServices. It keeps the provider with the highest getPriority, configures
 * it with ServiceLocator.DefaultFactory.INSTANCE and publishes it in provider. If no provider is
 * found, initialization throws an Error.
 */
package app.component;

import java.util.Iterator;

import app.service.locator.ServiceLocator;

import helpers.StringBuilderHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

/**
 * Holds the loaded ComponentProvider with the highest priority,
 * configured with the default settings.
 */
public final class ComponentLoader {
    public static final ComponentProvider provider;

    static {
        Iterator<ComponentProvider> iterator = new Sequence<ComponentProvider>() {
            @Override
            public Iterator<ComponentProvider> iterator() {
                Iterator it = StringBuilderHelper.loadServices();
                Intrinsics.checkNotNullExpressionValue(it, "load(\n            Compon…ader\n        ).iterator()");
                return it;
            }
        }.iterator();
        ComponentProvider next;
        // An empty iterator leaves next null, which leads to the Error below.
        if (!iterator.hasNext()) {
            next = null;
        } else {
            next = iterator.next();
            if (iterator.hasNext()) {
                int priority = next.getPriority();
                do {
                    ComponentProvider componentProvider = iterator.next();
                    int priority2 = componentProvider.getPriority();
                    // Strict less-than keeps the first of equal priorities: for priorities 1, 5, 5
                    // the second provider wins.
                    if (priority < priority2) {
                        next = componentProvider;
                        priority = priority2;
                    }
                } while (iterator.hasNext());
            }
        }
        if (next == null) {
            // Being an Error, it leaves class initialization unwrapped, and later uses of the
            // class fail with NoClassDefFoundError.
            throw new Error("Failed to load ComponentProvider.");
        } else {
            // configure runs before the assignment, so provider only ever holds a configured
            // instance.
            next.configure(ServiceLocator.DefaultFactory.INSTANCE);
            provider = next;
        }
    }
}
