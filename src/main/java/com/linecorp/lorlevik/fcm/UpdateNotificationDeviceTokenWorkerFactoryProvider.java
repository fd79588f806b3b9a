/*
 * Provider of UpdateNotificationDeviceTokenWorkerFactory objects. Each get() builds a new factory
 * around the same two dependency providers. The static create does the same for callers that
 * already hold the providers.
 */
package com.linecorp.lorlevik.fcm;

import javax.inject.Provider;
import com.linecorp.lorlevik.api.NotificationDeviceTokenRepository;
import com.linecorp.lorlevik.tracking.LogDataStore;

public final class UpdateNotificationDeviceTokenWorkerFactoryProvider implements Provider {
    private final Provider<NotificationDeviceTokenRepository> repositoryProvider;
    private final Provider<LogDataStore> trackingProvider;

    public UpdateNotificationDeviceTokenWorkerFactoryProvider(Provider<NotificationDeviceTokenRepository> repositoryProvider, Provider<LogDataStore> trackingProvider) {
        this.repositoryProvider = repositoryProvider;
        this.trackingProvider = trackingProvider;
    }

    @Override
    public UpdateNotificationDeviceTokenWorkerFactory get() {
        // Nothing is cached: two calls give two distinct factories that share the stored
        // providers.
        return create(repositoryProvider, trackingProvider);
    }

    /**
     * Static so callers can build a factory without first creating this provider.
     */
    public static UpdateNotificationDeviceTokenWorkerFactory create(Provider<NotificationDeviceTokenRepository> repositoryProvider, Provider<LogDataStore> trackingProvider) {
        return new UpdateNotificationDeviceTokenWorkerFactory(repositoryProvider, trackingProvider);
    }
}
