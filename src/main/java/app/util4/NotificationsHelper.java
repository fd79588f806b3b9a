/*
 * Fetches the active notifications from a NotificationManager, returning null instead of throwing
 * when the call fails with a RuntimeException.
 */
package app.util4;

import android.app.NotificationManager;
import android.service.notification.StatusBarNotification;

import logging.AppLog;

public final class NotificationsHelper {

    public static final StatusBarNotification[] getActiveNotifications(NotificationManager notificationManager) {
        StatusBarNotification[] activeNotifications;
        try {
            activeNotifications = notificationManager.getActiveNotifications();
        } catch (RuntimeException e) {
            // The cause is logged in place of its wrapper when one is present; otherwise the
            // exception itself is logged.
            Throwable cause = e.getCause();
            if (cause == null) {
                cause = e;
            }
            AppLog.INSTANCE.d(cause, "RuntimeException caused by NotificationManager");
            activeNotifications = null;
        }
        return activeNotifications;
    }
}
