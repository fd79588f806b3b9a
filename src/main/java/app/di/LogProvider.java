/*
 * Exposes the component's log ObjectProvider through the InjectableProvider interface.
 */
package app.di;

import app.aldatro.MediaUtils;
import inject.InjectableProvider;
import logging.Log;
import provider.ObjectProvider;

public final class LogProvider implements InjectableProvider
{
    public final AppComponent component;

    public LogProvider( AppComponent component ) {
        this.component = component;
    }

    @Override
    public final Object get() {
        ObjectProvider<Log> logProvider = this.component.logProvider;
        // The field is read again on each call, so get returns the provider object itself, not a
        // Log, as AppComponent holds it at that moment.
        MediaUtils.checkNotNull(logProvider);
        return logProvider;
    }
}
