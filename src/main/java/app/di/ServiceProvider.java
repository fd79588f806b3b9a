/*
 * One InjectableProvider class serves two AppComponent fields, with the field chosen by the index
 * fixed at construction.
 */
package app.di;

import app.media3.CacheStore;
import app.aldatro.MediaUtils;
import inject.InjectableProvider;
import provider.ObjectProvider;
import queue.LogQueue;

public final class ServiceProvider implements InjectableProvider
{
    /**
     * Index 0 selects the cache store. Every other value, negative ones included, selects the
     * metrics provider, so an unexpected index never fails and yields the LogQueue provider.
     */
    public final int index;
    public final AppComponent component;

    /**
     * The parameter named provider is the AppComponent whose fields are returned.
     */
    public ServiceProvider(
            AppComponent provider,
            int index
    ) {
        this.index = index;
        this.component = provider;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0: {
                CacheStore cacheStore = component.cacheStore;
                MediaUtils.checkNotNull(cacheStore);
                return cacheStore;
            }
            default: {
                ObjectProvider<LogQueue> metricsProvider = component.metricsProvider;
                MediaUtils.checkNotNull(metricsProvider);
                return metricsProvider;
            }
        }
    }
}
