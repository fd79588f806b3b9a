package provider;

import app.core2.ApplicationComponent;

import inject.InjectableProvider;
import inject.ScopedProvider;

/**
 * Application-wide bindings: each id is built once, by its case in ApplicationComponent.ProviderSwitch.
 */
public final class SwitchingProviders {
    private SwitchingProviders() {
    }

    public static <T> InjectableProvider<T> create(ApplicationComponent component, int id) {
        return ScopedProvider.wrap(new ApplicationComponent.ProviderSwitch<T>(component, id));
    }
}
