package ar;

import app.core2.ActivitySubcomponentBuilder;

import inject.ProviderMap;

/**
 * Hilt's HiltViewModelFactory.ActivityCreatorEntryPoint under its obfuscated name: an activity
 * component's view-model keys and the builder of the components that make those view models.
 */
public interface d_2 {
    ProviderMap createViewModelMap();

    ActivitySubcomponentBuilder createActivityRetainedComponentBuilder();
}
