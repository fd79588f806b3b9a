/*
 * Holds the four shared dependencies that the provider classes in this package read and hand out:
 * a cache store, remote settings, and two object providers. The constructor stores each argument
 * as given with no null check, so those checks happen later in the providers' get calls.
 */
package app.di;

import app.media3.CacheStore;
import logging.Log;
import provider.ObjectProvider;
import queue.LogQueue;
import settings.RemoteSettings;

public final class AppComponent {
    public final CacheStore cacheStore;
    public final RemoteSettings remoteSettings;
    public final ObjectProvider<Log> logProvider;
    public final ObjectProvider<LogQueue> metricsProvider;

    public AppComponent(
            CacheStore cacheStore,
            RemoteSettings remoteSettings,
            ObjectProvider<Log> logProvider,
            ObjectProvider<LogQueue> metricsProvider
    ) {
        this.cacheStore = cacheStore;
        this.remoteSettings = remoteSettings;
        this.logProvider = logProvider;
        this.metricsProvider = metricsProvider;
    }
}
