/*
 * Registers the app's notification channels with the system. On Android O (API 26) and later,
 * registerChannels asks NotificationChannels for the list and hands it to the NotificationManager
 * in one call. On older versions it does nothing.
 */
package com.linecorp.lorlevik.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationChannelRegistrar {
    public static final NotificationChannelRegistrar INSTANCE = new NotificationChannelRegistrar();

    private NotificationChannelRegistrar() {
    }

    private final NotificationManager getNotificationManager(Context context) {
        Object systemService = context.getSystemService(NotificationManager.class);
        // Throws NullPointerException if the system returns no NotificationManager, rather than
        // failing later at the cast.
        Intrinsics.checkNotNullExpressionValue(systemService, "getSystemService(NotificationManager::class.java)");
        return (NotificationManager)systemService;
    }

    public final void registerChannels(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Channels exist only from API 26; below that the method returns without touching the
        // system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> channels = (new NotificationChannels()).createChannels(context);
            getNotificationManager(context).createNotificationChannels(channels);
        }
    }
}
