/*
 * Supplies the Firebase Performance RemoteConfigManager singleton through InjectableProvider and
 * uses none of the component's fields.
 */
package app.di;

import com.google.firebase.perf.config.RemoteConfigManager;

import app.aldatro.MediaUtils;
import inject.InjectableProvider;

public final class RemoteConfigProvider implements InjectableProvider
{
    public final AppComponent component;

    public RemoteConfigProvider( AppComponent component ) {
        this.component = component;
    }

    @Override
    public final Object get() {
        // getClass is used only to null-check the component: a null component throws
        // NullPointerException before the singleton is fetched.
        this.component.getClass();
        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        MediaUtils.checkNotNull(instance);
        return instance;
    }
}
