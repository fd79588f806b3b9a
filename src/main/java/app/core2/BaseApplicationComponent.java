package app.core2;

import dagger.hilt.internal.GeneratedComponent;

import di.hilt.ActivityComponentManager;

/**
 * The application component's entry points: the application's own injection and the holder that
 * activity and view-model components are built from.
 */
public abstract class BaseApplicationComponent implements ApplicationInjector, GeneratedComponent,
        ActivityComponentManager.ComponentFactoryEntryPoint {
}
