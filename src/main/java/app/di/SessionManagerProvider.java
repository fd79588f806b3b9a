/*
 * Wraps two Firebase Performance singletons for injection. The component is held only so that it
 * can be null-checked before each fetch, and no field of it is read.
 */
package app.di;

import com.google.firebase.perf.session.SessionManager;

import app.aldatro.MediaUtils;
import inject.InjectableProvider;
import com.google.firebase.perf.config.ConfigResolver;

/**
 * Provides one of two objects chosen by index: 0 gives ConfigResolver, any other value gives
 * SessionManager.
 */
public final class SessionManagerProvider implements InjectableProvider
{
    public final int index;
    public final AppComponent component;

    public SessionManagerProvider(AppComponent provider, int index ) {
        this.index = index;
        this.component = provider;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0: {
                // component.getClass() throws NullPointerException for a null component before
                // ConfigResolver.getInstance runs. The same happens in the default branch, so a
                // missing component fails the same way whichever index was given.
                component.getClass();
                ConfigResolver configResolver = ConfigResolver.getInstance();
                MediaUtils.checkNotNull(configResolver);
                return configResolver;
            }
            default: {
                component.getClass();
                SessionManager sessionManager = SessionManager.getInstance();
                MediaUtils.checkNotNull(sessionManager);
                return sessionManager;
            }
        }
    }
}
