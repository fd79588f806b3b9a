/*
 * Builds the activity's component lazily and hands it out from generatedComponent(). The
 * retained-component manager created in the constructor supplies the parents. The first call,
 * under the lock, asks the retained component for its application and activity-retained parts and
 * wraps them with this activity. Later calls read the volatile field without taking the lock.
 */
package br;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import app.core2.ActivityComponentImpl;
import app.core2.ComponentPair;
import app.core2.ViewModelComponentImpl;
import dagger.hilt.internal.GeneratedComponentManager;
import di.hilt.ActivityComponentManager;
import di.hilt.SavedStateHolder;

/**
 * Hilt's ActivityComponentManager under its obfuscated name: builds the activity's component once,
 * from the activity-retained component that survives configuration changes.
 */
public final class a_2 implements GeneratedComponentManager<Object> {
    public final Activity activity;
    public final ActivityComponentManager retainedComponentManager;
    private final Object lock = new Object();
    /**
     * Volatile so a thread that skips the lock still sees a fully built component; it stays null
     * until the first generatedComponent() call.
     */
    private volatile Object component;

    public a_2(Activity activity) {
        this.activity = activity;
        // The cast requires a ComponentActivity; any other Activity fails here with
        // ClassCastException.
        this.retainedComponentManager = new ActivityComponentManager((ComponentActivity) activity);
    }

    @Override
    public Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                // Checked again under the lock so that two threads racing past the first check
                // build only one component.
                if (this.component == null) {
                    ViewModelComponentImpl retained = (ViewModelComponentImpl) this.retainedComponentManager.componentInstance();
                    ComponentPair parents = retained.createActivityComponentBuilder();
                    this.component = new ActivityComponentImpl(parents.applicationComponent, parents.activityRetainedComponent, this.activity);
                }
            }
        }
        return this.component;
    }

    public SavedStateHolder b() {
        return this.retainedComponentManager.getSavedStateHolder();
    }

    /**
     * Entry point of the activity-retained component that activity components are built from.
     */
    public interface a_3 {
        ComponentPair createActivityComponentBuilder();
    }
}
