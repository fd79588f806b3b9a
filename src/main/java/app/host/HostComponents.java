package app.host;

import java.util.Map;

import inject.InjectableProvider;

/**
 * Components that build view models: providers keyed by the view model's class name.
 */
public final class HostComponents {
    private HostComponents() {
    }

    public interface Provider {
        Map<String, InjectableProvider<?>> getWorkerFactoryMap();

        Map<String, ?> getEmptyMap();
    }
}
