/*
 * Reports whether app notifications can be shown. The app-wide switch must be on, and each channel
 * listed in ChannelSpec must exist with a nonzero importance. The method builds a ChannelState
 * along the way: PermissionDenied when the switch is off, ChannelDisabled with the failing ids, or
 * Enabled. It returns true only for Enabled.
 */
package app.util4;

import android.app.NotificationChannel;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.linecorp.lorlevik.notification.NotificationChannels.ChannelSpec;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;

public final class NotificationChannelChecker {
    public static final NotificationChannelChecker INSTANCE = new NotificationChannelChecker();

    public static boolean hasEnabledChannels(Context context) {
        ChannelState channelDisabled;
        Intrinsics.checkNotNullParameter(context, "context");

        // When the app-wide switch is off, no channel is checked at all.
        boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();

        if (!areNotificationsEnabled) {
            channelDisabled = ChannelState.PermissionDenied.INSTANCE;
        } else {
            Iterable iterable = Arrays.asList(ChannelSpec.values());
            ArrayList disabledChannels = new ArrayList();

            Iterator it = iterable.iterator();

            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                ChannelSpec channelType = (ChannelSpec) next;
                String channelId = channelType.getId();
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                Intrinsics.checkNotNullParameter(channelId, "channelId");
                // getNotificationChannel returns null for an id that has no channel; importance 0
                // is IMPORTANCE_NONE, the value of a channel the user has blocked.
                NotificationChannel channel = notificationManagerCompat.getNotificationChannel(channelId);
                Integer importance = channel != null ? Integer.valueOf(channel.getImportance()) : null;
                // A missing channel or one with importance 0 counts as disabled.
                if (importance == null || importance.intValue() == 0) disabledChannels.add(next);
            }

            // Turns the disabled ChannelSpec entries into their ids in enum order; for example, if
            // only the second spec is blocked, the list holds just that spec's id.
            ArrayList destination = new ArrayList(disabledChannels.size());
            for (ChannelSpec channelType : (ArrayList<ChannelSpec>) disabledChannels) {
                destination.add(channelType.getId());
            }

            // An empty list means every channel passed, which gives Enabled.
            channelDisabled = destination.isEmpty()
                    ? ChannelState.Enabled.INSTANCE
                    : new ChannelState.ChannelDisabled(destination);
        }

        // PermissionDenied and ChannelDisabled both give false, and the details held in the state
        // are not passed back to the caller.
        return Intrinsics.areEqual(channelDisabled, ChannelState.Enabled.INSTANCE);
    }
}
