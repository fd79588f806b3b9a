package com.linecorp.lorlevik.notification;

public final class UpdateNotificationLargeIconWorkerFactoryProvider implements i.a.a {
    /**
     * Returns a new factory on every call.
     */
    public static UpdateNotificationLargeIconWorkerFactory create() {
        return new UpdateNotificationLargeIconWorkerFactory();
    }
}
