/*
 * View model factory for the activity's retained component. Whatever class is requested, each
 * create call builds a ComponentViewModel that wraps a new ViewModelComponentImpl, made from the
 * application component, and a SavedStateHolder carrying the given creation extras.
 */
package di.hilt;

import android.content.Context;

import androidx.activity.ComponentActivity;

import dagger.hilt.android.EntryPointAccessors;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.core2.ApplicationComponentHolder;
import app.core2.ViewModelComponentImpl;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Context context;

    /**
     * The activity is kept only as the context for the application entry point lookup.
     */
    public ViewModelFactory(ComponentActivity application) {
        this.context = application;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls, CreationExtras creationExtras) {
        SavedStateHolder savedStateHolder = new SavedStateHolder();
        savedStateHolder.handle = creationExtras;

        ActivityComponentManager.ComponentFactoryEntryPoint componentFactoryEntryPoint =
                EntryPointAccessors.fromApplication(
                this.context, ActivityComponentManager.ComponentFactoryEntryPoint.class
        );
        ApplicationComponentHolder componentHolder = componentFactoryEntryPoint.getComponentBuilder();

        if (componentHolder == null) {
            throw null;
        }

        ViewModelComponentImpl component = new ViewModelComponentImpl(componentHolder.applicationComponent);

        // The unchecked cast means only a request for ComponentViewModel yields the type the
        // caller expects.
        return (T) new ActivityComponentManager.ComponentViewModel(component, savedStateHolder);
    }
}
