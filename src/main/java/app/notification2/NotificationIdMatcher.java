/*
 * Serves as a predicate that matches an active notification by its numeric id alone and ignores
 * its tag.
 */
package app.notification2;

import android.service.notification.StatusBarNotification;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotificationIdMatcher extends Lambda<Boolean> implements Function1<StatusBarNotification, Boolean> {

    public final int notificationId;

    public NotificationIdMatcher(int notificationId) {
        // The argument 1 declares that the lambda takes one parameter.
        super(1);
        this.notificationId = notificationId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Boolean invoke(StatusBarNotification statusBarNotification) {
        StatusBarNotification statusBarNotification2 = statusBarNotification;
        Intrinsics.checkNotNullParameter(statusBarNotification2, "it");
        // A null argument fails the check above before the id is compared.
        return Boolean.valueOf(statusBarNotification2.getId() == this.notificationId);
    }
}
