package app.notification2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's notification channels, by the ids they are created under (see
 * com.linecorp.lorlevik.notification.NotificationChannels.ChannelSpec).
 */
public enum NotificationChannelType {
    GENERAL("com.linecorp.lorlevik.notification.GeneralNotifications"),
    GENERAL_SILENT("com.linecorp.lorlevik.notification.SilentGeneralNotifications");

    public static final List<NotificationChannelType> ENTRIES = Collections.unmodifiableList(Arrays.asList(values()));

    public final String channelId;

    NotificationChannelType(String channelId) {
        this.channelId = channelId;
    }
}
