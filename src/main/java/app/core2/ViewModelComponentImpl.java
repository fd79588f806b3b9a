/*
 * Retained component for view models. It holds the application component, provides a
 * RetainedLifecycle through a wrapped provider, and builds ComponentPair values that pair itself
 * with the application component for activity components.
 */
package app.core2;

import inject.InjectableProvider;
import inject.ScopedProvider;

import lifecycleimpl.ClearableLifecycle;
import retainedlifecycle.RetainedLifecycle;

public final class ViewModelComponentImpl extends BaseSheet {
    public final InjectableProvider<RetainedLifecycle> viewModelFactoryProvider;

    public final ApplicationComponent applicationComponent;

    public final ViewModelComponentImpl selfReference = this;

    public ViewModelComponentImpl(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        this.viewModelFactoryProvider = ScopedProvider.wrap(new ViewModelFactoryProvider<>());
    }

    @Override
    public final RetainedLifecycle getLifecycle() {
        // Goes through the wrapped provider instead of building a ClearableLifecycle directly.
        return this.viewModelFactoryProvider.get();
    }

    @Override
    public final ComponentPair createActivityComponentBuilder() {
        return new ComponentPair(this.applicationComponent, this.selfReference);
    }

    public static final class ViewModelFactoryProvider<T> implements InjectableProvider<T> {
        @Override
        public final T get() {
            // Each call makes a new ClearableLifecycle; the cast to T is unchecked, and the type
            // is checked only where getLifecycle returns the value as RetainedLifecycle.
            ClearableLifecycle lifecycle = new ClearableLifecycle();
            return (T) lifecycle;
        }
    }
}
