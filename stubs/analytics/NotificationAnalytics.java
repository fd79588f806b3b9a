// Stands in for Firebase Messaging's notification analytics (not served): it keeps the intents of the notifications
// logged as received, which the message-received kind of the merged class app/media/graphics/SwitchAdapter logs.
package analytics;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NotificationAnalytics {
    public static final List<Intent> received = new CopyOnWriteArrayList<>();

    private NotificationAnalytics() {
    }

    public static void logNotificationReceived(Intent intent) {
        received.add(intent);
    }
}
