/*
 * Gives an activity a component that survives configuration changes by keeping it inside a view
 * model. The first componentInstance call asks a ViewModelProvider scoped to the activity for a
 * ComponentViewModel, which ViewModelFactory builds, and caches that view model's component and
 * saved-state holder. Later calls return the cached component. When the view model is cleared, it
 * tells the retained lifecycle, fetched through an entry point, to dispatch its cleared event.
 */
package di.hilt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.ComponentActivity;

import dagger.hilt.EntryPoints;

import app.core2.ApplicationComponentHolder;
import app.core2.ViewModelComponentImpl;
import kotlin.jvm.internal.Reflection;
import lifecycleimpl.ClearableLifecycle;
import managers.ComponentManager;
import retainedlifecycle.RetainedLifecycle;

public final class ActivityComponentManager implements ComponentManager {
    public final Object lock = new Object();
    public final ComponentActivity owner;
    public final ComponentActivity factoryHost;

    public volatile ViewModelComponentImpl component;

    public volatile SavedStateHolder savedStateHolder;

    public ActivityComponentManager(ComponentActivity host) {
        this.owner = host;
        this.factoryHost = host;
    }

    @Override
    public final Object componentInstance() {
        // Double-checked locking: the volatile read skips the lock once the component is set, and
        // the second check under the lock stops two threads from both querying the provider.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    ViewModelProvider provider = new ViewModelProvider(this.owner, new ViewModelFactory(this.factoryHost));
                    ComponentViewModel viewModel = (ComponentViewModel) provider.get(Reflection.getOrCreateKotlinClass(ComponentViewModel.class));
                    // The holder is written before the component, so a thread that sees a non-null
                    // component also sees the holder.
                    this.savedStateHolder = viewModel.savedState;
                    this.component = viewModel.component;
                }
            }
        }
        return this.component;
    }

    /**
     * The creation extras kept with the retained component; the activity fills them before the
     * first view model is made.
     */
    public final SavedStateHolder getSavedStateHolder() {
        // Called first because the holder stays null until the component has been created.
        componentInstance();
        return this.savedStateHolder;
    }

    public static final class ComponentViewModel extends ViewModel {
        public final ViewModelComponentImpl component;
        public final SavedStateHolder savedState;

        public ComponentViewModel(ViewModelComponentImpl viewModelComponentImpl, SavedStateHolder savedStateHolder) {
            this.component = viewModelComponentImpl;
            this.savedState = savedStateHolder;
        }

        @Override
        public final void onCleared() {
            // The lifecycle is cast to ClearableLifecycle, so the entry point must return that
            // type or the cast throws.
            LifecycleEntryPoint lifecycleEntryPoint = EntryPoints.get(
                    this.component, ActivityComponentManager.LifecycleEntryPoint.class
            );
            ((ClearableLifecycle) lifecycleEntryPoint.getLifecycle()).dispatchCleared();
        }
    }

    public interface ComponentFactoryEntryPoint {
        ApplicationComponentHolder getComponentBuilder();
    }

    public interface LifecycleEntryPoint {
        RetainedLifecycle getLifecycle();
    }
}
