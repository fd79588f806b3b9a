/*
 * Holds the device-token API for callers of this repository. The constructor throws if it is
 * handed a null API, so the field is never null.
 */
package app.notification3;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationDeviceTokenRepository {

    public final NotificationDeviceTokenApi notificationDeviceTokenApi;

    public NotificationDeviceTokenRepository(NotificationDeviceTokenApi notificationDeviceTokenApi) {
        Intrinsics.checkNotNullParameter(notificationDeviceTokenApi, "notificationDeviceTokenApi");
        this.notificationDeviceTokenApi = notificationDeviceTokenApi;
    }
}
