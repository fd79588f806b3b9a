/*
 * Rebuilds the components from a registrar so that creating each named component is recorded as a
 * trace section.
 */
package app.tracing;

import app.components.Component;
import app.components.RegistrarInterceptor;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public final class TracingComponentRegistrar implements RegistrarInterceptor {
    @Override
    public final List<Component<?>> wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (Component component : componentRegistrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                // A named component is rebuilt with every field copied except the factory, which
                // becomes a TracingComponentWrapper holding the original component. Unnamed
                // components are added unchanged, and the original order is kept.
                component = new Component(name, component.providedInterfaces, component.dependencies, component.instantiation, component.flags, new TracingComponentWrapper(name, component), component.publishedEvents);
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
