/*
 * Lazily builds the members injector for a service from the component holder exposed by its
 * Application's entry point. The Application is checked before the entry point lookup, and the
 * injector is cached after the first successful call, so later calls return the same object.
 */
package di.hilt;

import android.app.Application;
import android.app.Service;

import app.call.ui.ByteUtils;
import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;
import components.ServiceComponentHolder;
import app.core2.ServiceMembersInjector;
import managers.ComponentManager;

public final class ServiceComponentManager implements ComponentManager<Object> {
    public ServiceMembersInjector component;
    public final Service service;

    public ServiceComponentManager(Service service) {
        this.service = service;
    }

    @Override
    public final Object componentInstance() {
        if (this.component == null) {
            Application application = this.service.getApplication();
            // The service's Application must implement GeneratedComponentManager; otherwise checkState
            // fails and names its class.
            boolean z = application instanceof GeneratedComponentManager;
            Object[] objArr = new Object[1];
            // The class is boxed into a one-element array as the single %s argument of the
            // message.
            objArr[0] = application.getClass();

            ByteUtils.checkState(z, "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s", objArr);
            ServiceComponentHolder componentHolder =
                    EntryPoints.get(application, ServiceEntryPoint.class).getServiceComponentBuilder();
            // throw null raises a NullPointerException when the entry point gives no holder, so no
            // injector is cached.
            if (componentHolder == null) {
                throw null;
            }

            // Only the application component goes into the injector; the service itself is not
            // passed in.
            ServiceMembersInjector injector = new ServiceMembersInjector(componentHolder.applicationComponent);
            this.component = injector;
        }
        return this.component;
    }

    public interface ServiceEntryPoint {
        ServiceComponentHolder getServiceComponentBuilder();
    }
}
