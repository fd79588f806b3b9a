/*
 * Exposes the component's RemoteSettings through the InjectableProvider interface.
 */
package app.di;

import app.aldatro.MediaUtils;
import inject.InjectableProvider;
import settings.RemoteSettings;

public final class RemoteSettingsProvider implements InjectableProvider
{
    public final AppComponent component;

    public RemoteSettingsProvider( AppComponent component ) {
        this.component = component;
    }

    @Override
    public final Object get() {
        RemoteSettings remoteSettings = this.component.remoteSettings;
        // The field is read again on each call, so a RemoteSettings value replaced in AppComponent
        // is the one returned.
        MediaUtils.checkNotNull(remoteSettings);
        return remoteSettings;
    }
}
