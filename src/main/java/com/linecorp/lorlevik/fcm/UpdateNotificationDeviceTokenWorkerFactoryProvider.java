package com.linecorp.lorlevik.fcm;

import com.linecorp.lorlevik.api.NotificationDeviceTokenRepository;
import com.linecorp.lorlevik.tracking.LogDataStore;

public final class UpdateNotificationDeviceTokenWorkerFactoryProvider implements i.a.a {
    /**
     * Returns a new factory on every call; nothing is cached.
     */
    public static UpdateNotificationDeviceTokenWorkerFactory create(i.a.a<NotificationDeviceTokenRepository> repositoryProvider, i.a.a<LogDataStore> trackingProvider) {
        return new UpdateNotificationDeviceTokenWorkerFactory(repositoryProvider, trackingProvider);
    }
}
