/*
 * Gives one Context's access to notifications: the constructor fetches the system
 * NotificationManager once into b, posting goes through NotificationManagerCompat built from that
 * same context, and the two nested holders take the manager in b to ask whether notifications are
 * enabled and to look up a channel by id.
 */
package z2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * androidx NotificationManagerCompat under the name the callers use: b is the system
 * NotificationManager, b(tag, id, notification) notify, a_2.a areNotificationsEnabled, b_2.i
 * getNotificationChannel.
 */
public final class o_2 {
    private final Context context;
    public final NotificationManager b;

    public o_2(Context context) {
        this.context = context;
        this.b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** notify(tag, id, notification) */
    public final void b(String tag, int id, Notification notification) {
        NotificationManagerCompat.from(this.context).notify(tag, id, notification);
    }

    public static final class a_2 {
        private a_2() {
        }

        public static boolean a(NotificationManager manager) {
            return manager.areNotificationsEnabled();
        }
    }

    public static final class b_2 {
        private b_2() {
        }

        /**
         * Returns null when no channel has that id, so callers must check before reading the
         * channel's settings.
         */
        public static NotificationChannel i(NotificationManager manager, String channelId) {
            return manager.getNotificationChannel(channelId);
        }
    }
}
