package inject;

import java.util.Map;

/**
 * The view-model classes, by name, that a component can build with injected dependencies.
 */
public final class ProviderMap {
    public final Map<String, ?> map;

    public ProviderMap(Map<String, ?> map) {
        this.map = map;
    }

    public boolean contains(Class<?> modelClass) {
        return this.map.containsKey(modelClass.getName());
    }
}
