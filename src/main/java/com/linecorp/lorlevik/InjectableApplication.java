/*
 * Base Application that holds one ApplicationComponentManager whose supplier builds an
 * AppComponent around this application. In onCreate it injects itself, as a LineAtApplication,
 * from that component before calling the superclass.
 */
package com.linecorp.lorlevik;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableApplication extends Application implements GeneratedComponentManager<Object> {
    private final ApplicationComponentManager componentHolder = new ApplicationComponentManager((ComponentSupplier)(new ComponentSupplier() {
        @Override
        public Object get() {
            // The component is built with an ApplicationContextModule that wraps this application,
            // so the component can provide its context.
            final AppComponent.AppComponentBuilder builder = AppComponent.builder();
            builder.applicationContextModule(new ApplicationContextModule((Application)InjectableApplication.this));
            return builder.build();
        }
    }));

    public final ApplicationComponentManager getComponentHolder() {
        return this.componentHolder;
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentHolder().generatedComponent();
    }

    public void onCreate() {
        // Injection comes first, so injected fields are set before super.onCreate and anything
        // that runs after it.
        LineAtApplicationInjector injector = (LineAtApplicationInjector) generatedComponent();
        injector.inject(UnsafeCasts.<LineAtApplication>unsafeCast(this));
        super.onCreate();
    }
}
