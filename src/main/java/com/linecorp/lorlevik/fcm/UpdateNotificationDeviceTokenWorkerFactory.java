/*
 * Builds an UpdateNotificationDeviceTokenWorker for each work request. It pairs the given context
 * and WorkerParameters with a token repository and a log store taken from providers at that
 * moment.
 */
package com.linecorp.lorlevik.fcm;

import javax.inject.Provider;
import android.content.Context;

import androidx.work.WorkerParameters;

import com.linecorp.lorlevik.api.NotificationDeviceTokenRepository;
import com.linecorp.lorlevik.tracking.LogDataStore;

public final class UpdateNotificationDeviceTokenWorkerFactory implements e.m.b.b<UpdateNotificationDeviceTokenWorker> {
    private final Provider<NotificationDeviceTokenRepository> repositoryProvider;
    private final Provider<LogDataStore> trackingProvider;

    /**
     * Package-private; other code gets instances through
     * UpdateNotificationDeviceTokenWorkerFactoryProvider.create.
     */
    UpdateNotificationDeviceTokenWorkerFactory(Provider<NotificationDeviceTokenRepository> repositoryProvider, Provider<LogDataStore> trackingProvider) {
        this.repositoryProvider = repositoryProvider;
        this.trackingProvider = trackingProvider;
    }

    @Override
    public UpdateNotificationDeviceTokenWorker a(Context context, WorkerParameters workerParameters) {
        // Both providers are queried on every call, so each worker receives whatever instances the
        // providers return at that time.
        return new UpdateNotificationDeviceTokenWorker(context, workerParameters, repositoryProvider.get(), trackingProvider.get());
    }
}
