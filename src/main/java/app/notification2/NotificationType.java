package app.notification2;

import com.linecorp.lorlevik.notification.NotificationChannels;

/**
 * The channel a call notification is posted on: GENERAL alerts, CALL_SILENT does not. channel and
 * tag are the channel's id.
 */
public enum NotificationType {
    GENERAL(NotificationChannels.ChannelSpec.GENERAL),
    CALL_SILENT(NotificationChannels.ChannelSpec.CALL_SILENT);

    public final String channel;
    public final String tag;

    NotificationType(NotificationChannels.ChannelSpec spec) {
        this.channel = spec.getId();
        this.tag = channel;
    }
}
