/*
 * Builder holds the listed view-model classes and a builder for the view-model component. wrap
 * returns a factory that checks each requested class against that list before building anything,
 * so an unlisted class goes to delegate without a component being built.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.core2.ActivityComponent;
import app.core2.ActivitySubcomponentBuilder;

import inject.InjectableProvider;
import inject.ProviderMap;

/**
 * Makes the view models a component can build (Hilt's HiltViewModelFactory): a listed class gets a
 * new view-model component and comes from its provider; any other class from the default factory.
 */
public final class ViewModelComponentFactory {
    private ViewModelComponentFactory() {
    }

    public static final class Builder {
        public final ProviderMap viewModelKeys;
        public final ActivitySubcomponentBuilder componentBuilder;

        public Builder(ProviderMap viewModelKeys, ActivitySubcomponentBuilder componentBuilder) {
            this.viewModelKeys = viewModelKeys;
            this.componentBuilder = componentBuilder;
        }

        public ViewModelProvider.Factory wrap(ViewModelProvider.Factory delegate) {
            return new ViewModelProvider.Factory() {
                @Override
                public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                    if (!viewModelKeys.contains(modelClass)) {
                        return delegate.create(modelClass, extras);
                    }
                    // A fresh component is built for every creation, so each listed view model
                    // gets its own component.
                    ActivityComponent component = componentBuilder.build();
                    // The lookup is by the class's full name; a listed class missing from this map
                    // throws below instead of falling back to delegate.
                    InjectableProvider<?> provider = component.getWorkerFactoryMap().get(modelClass.getName());
                    if (provider == null) {
                        throw new IllegalStateException("Expected the @HiltViewModel-annotated class " + modelClass.getName()
                                + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
                    }
                    // cast checks the provided object against the requested class and throws
                    // ClassCastException on a mismatch.
                    return modelClass.cast(provider.get());
                }
            };
        }
    }
}
