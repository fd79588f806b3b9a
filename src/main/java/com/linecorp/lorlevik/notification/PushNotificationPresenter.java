/*
 * Posts the app's push notifications and later refreshes them. postNotification builds a
 * notification without a large icon, posts it under the message's thread id and a time-derived
 * numeric id, and returns that id. updateNotification rebuilds the notification with a bitmap and
 * re-posts it under the same thread id and id, but only while the system still lists that id as
 * active. Both paths share buildNotification, so both carry a PendingIntent for MainActivity made
 * from the message.
 */
package com.linecorp.lorlevik.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;

import androidx.core.app.j_2;

import com.linecorp.lorlevik.MainActivity;
import com.linecorp.lorlevik.R;

import kotlin.jvm.internal.Intrinsics;

public final class PushNotificationPresenter {
    public static final PushNotificationPresenter INSTANCE = new PushNotificationPresenter();

    private PushNotificationPresenter() {
    }

    /**
     * Shared by both paths; largeIcon is null on the first post and a bitmap on updates.
     */
    private final Notification buildNotification(Context context, PushMessage message, Bitmap largeIcon) {
        Context appContext = context.getApplicationContext();

        MainActivity.Companion mainActivityCompanion = MainActivity.Companion;
        Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
        Intent mainActivityIntent = mainActivityCompanion.createIntent(appContext, message);
        mainActivityIntent.addFlags(268435456);
        // The request code comes from elapsed time, so PendingIntents for separate notifications
        // get different codes and are not treated as the same intent.
        PendingIntent pendingMainActivityIntent = PendingIntent.getActivity(appContext, (int) SystemClock.elapsedRealtime(), mainActivityIntent, 134217728);

        // Every notification goes to the GENERAL channel, whatever the message holds.
        String channelId = NotificationChannels.NotificationChannelType.GENERAL.getChannelId();
        j_2.e_2 builder = new j_2.e_2(appContext, channelId);
        builder.y(R.drawable.ic_notification);
        builder.r(largeIcon);
        // The color is resolved through the caller's context, while everything else uses the
        // application context.
        builder.j(androidx.core.content.a.d(context, R.color.ic_notification_background));
        builder.m(message.getTitle());
        builder.l(message.getBody());
        builder.n(-1);
        builder.w(1);
        builder.k(pendingMainActivityIntent);
        builder.g(true);
        builder.v(true);

        Notification notification = builder.c();
        Intrinsics.checkNotNullExpressionValue(notification, "NotificationCompat.Build\u2026rue)\n            .build()");
        return notification;
    }

    public final int postNotification(Context context, PushMessage message) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");

        // The first post has no large icon; callers pass the returned id to updateNotification
        // once a bitmap is ready.
        Notification notification = buildNotification(context, message, null);
        androidx.core.app.m_2 notificationManager = androidx.core.app.m_2.d(context.getApplicationContext());
        Intrinsics.checkNotNullExpressionValue(notificationManager, "NotificationManagerCompa\u2026ntext.applicationContext)");
        // The cast keeps only the low 32 bits of the millisecond time, so the id can be negative.
        // Two posts in the same millisecond get the same id.
        int id = (int) System.currentTimeMillis();
        // The message's thread id is passed together with the numeric id.
        notificationManager.h(message.getThreadId(), id, notification);
        return id;
    }

    public final void updateNotification(Context context, int id, PushMessage message, Bitmap largeIcon) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");

        Notification notification = buildNotification(context, message, largeIcon);
        androidx.core.app.m_2 notificationManager = androidx.core.app.m_2.d(context.getApplicationContext());
        Intrinsics.checkNotNullExpressionValue(notificationManager, "NotificationManagerCompa\u2026ntext.applicationContext)");

        // If the system service is unavailable, the method ends without posting anything.
        NotificationManager systemNotificationManager = androidx.core.content.a.j(context, NotificationManager.class);
        if (systemNotificationManager != null) {
            Intrinsics.checkNotNullExpressionValue(systemNotificationManager, "getSystemService(context\u2026er::class.java) ?: return");

            // The active list reflects what the system still shows at this moment.
            StatusBarNotification[] activeNotifications = systemNotificationManager.getActiveNotifications();
            Intrinsics.checkNotNullExpressionValue(activeNotifications, "notificationManager.activeNotifications");

            // Only a notification that is still shown gets updated; a dismissed one is left alone.
            for (StatusBarNotification activeNotification : activeNotifications) {
                Intrinsics.checkNotNullExpressionValue(activeNotification, "activeNotification");
                // Only the numeric id is compared, not the thread id; the first match is
                // re-posted.
                if (activeNotification.getId() == id) {
                    if (activeNotification != null) {
                        notificationManager.h(message.getThreadId(), id, notification);
                    }
                    return;
                }
            }
        }
    }
}
