/*
 * Describes the app's notification channels as enum constants, turns them into Android
 * NotificationChannel objects, and reports whether notifications for a given channel can currently
 * appear. Each ChannelSpec carries an id, an importance level, string resource ids for name and
 * description, and sound, vibration and lights flags. createChannels builds one channel per
 * constant in declaration order and only returns them, without registering them anywhere.
 * isEnabled asks NotificationManagerCompat for the app-wide switch and, on Android O and later,
 * for the channel stored under the same id.
 */
package com.linecorp.lorlevik.notification;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.linecorp.lorlevik.R;

import java.util.ArrayList;
import java.util.List;

import sm.g_2;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationChannels {

    public enum ChannelSpec {
        /**
         * Importance 4 and 2 are NotificationManager.IMPORTANCE_HIGH and IMPORTANCE_LOW. Mask 112
         * is 16|32|64, so both constants end with sound, vibration and lights all true even though
         * false is passed for each.
         */
        GENERAL("com.linecorp.lorlevik.notification.GeneralNotifications", 4, R.string.notification_channel_general_name, R.string.notification_channel_general_description, false, false, false, 112, null),
        CALL_SILENT("com.linecorp.lorlevik.notification.SilentGeneralNotifications", 2, R.string.notification_channel_call_name, R.string.notification_channel_call_description, false, false, false, 112, null);

        /**
         * Serves as the channel id, both when the channel is created and when it is looked up
         * again.
         */
        private final String className;
        private final int descriptionResId;
        private final int importance;
        private final boolean lightsEnabled;
        private final int nameResId;
        private final boolean soundEnabled;
        private final boolean vibrationEnabled;

        ChannelSpec(String className, int importance, int nameResId, int descriptionResId, boolean soundEnabled, boolean vibrationEnabled, boolean lightsEnabled) {
            this.className = className;
            this.importance = importance;
            this.nameResId = nameResId;
            this.descriptionResId = descriptionResId;
            this.soundEnabled = soundEnabled;
            this.vibrationEnabled = vibrationEnabled;
            this.lightsEnabled = lightsEnabled;
        }

        // Bits 0x10, 0x20 and 0x40 of the mask replace sound, vibration and lights with true.
        ChannelSpec(String className, int importance, int nameResId, int descriptionResId, boolean soundEnabled, boolean vibrationEnabled, boolean lightsEnabled, int defaultsMask, g_2 marker) {
            this(className, importance, nameResId, descriptionResId, (defaultsMask & 16) != 0 ? true : soundEnabled, (defaultsMask & 32) != 0 ? true : vibrationEnabled, (defaultsMask & 64) != 0 ? true : lightsEnabled);
        }

        /**
         * Returns true only when a channel with this id exists and its importance is not 0
         * (IMPORTANCE_NONE, the value for a channel the user has switched off). A channel that was
         * never created counts as disabled.
         */
        private final boolean isChannelEnabled(NotificationManagerCompat notificationManagerCompat) {
            NotificationChannel notificationChannel = notificationManagerCompat.getNotificationChannel(this.className);
            Integer enabledImportance = null;
            if (notificationChannel != null) {
                Integer channelImportance = Integer.valueOf(notificationChannel.getImportance());
                if (channelImportance.intValue() != 0) {
                    enabledImportance = channelImportance;
                }
            }
            return enabledImportance != null;
        }

        public final NotificationChannel createNotificationChannel(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            NotificationChannel notificationChannel = new NotificationChannel(this.className, context.getString(this.nameResId), this.importance);
            notificationChannel.setDescription(context.getString(this.descriptionResId));
            notificationChannel.enableVibration(this.vibrationEnabled);
            notificationChannel.enableLights(this.lightsEnabled);
            // When soundEnabled is false the channel's sound is cleared. When it is true the
            // channel keeps the platform default sound.
            if (!this.soundEnabled) {
                notificationChannel.setSound(null, null);
            }
            return notificationChannel;
        }

        public final String getId() {
            return this.className;
        }

        public final boolean isEnabled(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            NotificationManagerCompat from = NotificationManagerCompat.from(context);
            Intrinsics.checkNotNullExpressionValue(from, "from(context)");
            // Below O there are no channels, so only the app-wide setting decides. From O on, the
            // channel must also exist with a nonzero importance.
            return from.areNotificationsEnabled() && ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !isChannelEnabled(from)) ? false : true);
        }
    }

    public final List<NotificationChannel> createChannels(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ChannelSpec[] values = ChannelSpec.values();
        ArrayList<NotificationChannel> arrayList = new ArrayList<>(values.length);
        for (ChannelSpec channelSpec : values) {
            arrayList.add(channelSpec.createNotificationChannel(context));
        }
        return arrayList;
    }
}
