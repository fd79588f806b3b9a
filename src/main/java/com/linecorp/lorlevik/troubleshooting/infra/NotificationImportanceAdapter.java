/*
 * Function reference from Context to a nullable Integer for
 * NotificationDisplayUtility.getGeneralNotificationChannelImportance. Through
 * NotificationManagerCompat on the application context, it looks up the channel whose id comes
 * from NotificationDisplayUtility.channelType. It returns that channel's importance, or null when
 * no such channel exists. TroubleshootingSettingsProvider.checkAppNotification maps this number to
 * an importance level.
 */
package com.linecorp.lorlevik.troubleshooting.infra;

import android.app.NotificationChannel;
import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.notification2.NotificationDisplayUtility;

import app.util4.NotificationChannelChecker;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationImportanceAdapter extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "p0");
        NotificationDisplayUtility notificationDisplayUtility = (NotificationDisplayUtility) this.receiver;
        notificationDisplayUtility.getClass();
        NotificationChannelChecker notificationChannelChecker = NotificationChannelChecker.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(applicationContext);
        String channelId = NotificationDisplayUtility.channelType.getId();
        notificationChannelChecker.getClass();
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        NotificationChannel notificationChannel = notificationManagerCompat.getNotificationChannel(channelId);
        // A missing channel yields null rather than an importance; checkAppNotification then
        // reports it the same way as a low importance.
        return notificationChannel != null ? Integer.valueOf(notificationChannel.getImportance()) : null;
    }

    public NotificationImportanceAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
