/*
 * Factory that creates a component through its original factory inside an Android trace section
 * named after the component.
 */
package app.tracing;

import android.os.Trace;

import app.components.Component;
import app.components.ComponentContainer;
import app.components.ComponentFactory;

public final class TracingComponentWrapper implements ComponentFactory {
    public final Component component;
    public final String name;

    public TracingComponentWrapper(String name, Component component) {
        this.name = name;
        this.component = component;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        String name = this.name;
        Component component = this.component;
        try {
            Trace.beginSection(name);
            return component.factory.create(componentContainer);
        } finally {
            // The section is closed in finally, so it ends even when the factory throws and begin
            // and end stay paired on this thread.
            Trace.endSection();
        }
    }
}
