package com.linecorp.lorlevik.fcm;

import javax.inject.Provider;
import com.linecorp.lorlevik.api.NotificationDeviceTokenRepository;
import com.linecorp.lorlevik.tracking.LogDataStore;

public final class UpdateNotificationDeviceTokenWorkerFactoryProvider implements Provider {
    /**
     * Returns a new factory on every call; nothing is cached.
     */
    public static UpdateNotificationDeviceTokenWorkerFactory create(Provider<NotificationDeviceTokenRepository> repositoryProvider, Provider<LogDataStore> trackingProvider) {
        return new UpdateNotificationDeviceTokenWorkerFactory(repositoryProvider, trackingProvider);
    }
}
