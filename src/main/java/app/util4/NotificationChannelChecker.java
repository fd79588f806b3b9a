package app.util4;

import android.app.NotificationChannel;
import android.content.Context;

import app.notification2.NotificationChannelType;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;

public final class NotificationChannelChecker {
    public static final NotificationChannelChecker INSTANCE = new NotificationChannelChecker();

    /**
     * True only when app notifications are on and every known channel type exists with nonzero
     * importance.
     */
    public static boolean hasEnabledChannels(Context context) {
        ChannelState channelDisabled;
        Intrinsics.checkNotNullParameter(context, "context");

        boolean areNotificationsEnabled = z2.o_2.a_2.a(new z2.o_2(context).b);

        if (!areNotificationsEnabled) {
            // Once permission is denied, no channels are checked at all.
            channelDisabled = ChannelState.PermissionDenied.INSTANCE;
        } else {
            Iterable iterable = NotificationChannelType.ENTRIES;
            ArrayList disabledChannels = new ArrayList();

            Iterator it = iterable.iterator();

            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                NotificationChannelType channelType = (NotificationChannelType) next;
                String channelId = channelType.channelId;
                z2.o_2 notificationManagerCompat = new z2.o_2(context);
                Intrinsics.checkNotNullParameter(channelId, "channelId");
                NotificationChannel channel = z2.o_2.b_2.i(notificationManagerCompat.b, channelId);
                Integer importance = channel != null ? Integer.valueOf(channel.getImportance()) : null;
                // A missing channel or one with importance 0 counts as disabled.
                if (importance == null || importance.intValue() == 0) disabledChannels.add(next);
            }

            ArrayList destination = new ArrayList(ns.n_2.P0(disabledChannels, 10));
            for (NotificationChannelType channelType : (ArrayList<NotificationChannelType>) disabledChannels) {
                destination.add(channelType.channelId);
            }

            // No disabled channel ids means Enabled; the list itself is only used to build the
            // state.
            channelDisabled = destination.isEmpty()
                    ? ChannelState.Enabled.INSTANCE
                    : new ChannelState.ChannelDisabled((ArrayList) destination);
        }

        // Only Enabled gives true; the disabled ids are not returned.
        return Intrinsics.areEqual(channelDisabled, ChannelState.Enabled.INSTANCE);
    }
}
