package components;

import app.core2.ApplicationComponent;

/**
 * What the application component hands a service's component manager: the application component
 * the service's injector reads its providers from.
 */
public final class ServiceComponentHolder {
    public final ApplicationComponent applicationComponent;

    public ServiceComponentHolder(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }
}
