package wk;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's GeneratedComponentManager under the name the callers use: l is generatedComponent.
 */
public interface b_2 extends GeneratedComponentManager<Object> {
    Object l();

    @Override
    default Object generatedComponent() {
        return l();
    }
}
