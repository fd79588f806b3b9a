/*
 * Supplies UpdateNotificationLargeIconWorkerFactory objects built around one CookieFetcher
 * provider. get() delegates to the static create, so each call yields a new factory that shares
 * that provider.
 */
package com.linecorp.lorlevik.notification;

import javax.inject.Provider;
import com.linecorp.lorlevik.util.CookieFetcher;

public final class UpdateNotificationLargeIconWorkerFactoryProvider implements Provider {
    private final Provider<CookieFetcher> cookieFetcherProvider;

    public UpdateNotificationLargeIconWorkerFactoryProvider(Provider<CookieFetcher> cookieFetcherProvider) {
        this.cookieFetcherProvider = cookieFetcherProvider;
    }

    public static UpdateNotificationLargeIconWorkerFactory create(Provider<CookieFetcher> cookieFetcherProvider) {
        return new UpdateNotificationLargeIconWorkerFactory(cookieFetcherProvider);
    }

    /**
     * Nothing is cached: two calls return two distinct factories.
     */
    @Override
    public UpdateNotificationLargeIconWorkerFactory get() {
        return create(cookieFetcherProvider);
    }
}
