package com.linecorp.lorlevik.notification;

import javax.inject.Provider;

public final class UpdateNotificationLargeIconWorkerFactoryProvider implements Provider {
    /**
     * Returns a new factory on every call.
     */
    public static UpdateNotificationLargeIconWorkerFactory create() {
        return new UpdateNotificationLargeIconWorkerFactory();
    }

    @Override
    public UpdateNotificationLargeIconWorkerFactory get() {
        return create();
    }
}
