/*
 * Delivers chat pushes to the messaging service through PushMessages while no activity is started,
 * then inspects the notifications held by the shadowed NotificationManager. The three tests cover
 * a plain display on the Messages channel, the eviction of one notification when twenty are
 * already posted, and nothing being shown when POST_NOTIFICATIONS is denied.
 */
package com.linecorp.lorlevik.notification.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A chat push while no screen of the app is open is shown (PushToPageTest taps it). */
@RunWith(RobolectricTestRunner.class)
public class ChatPushNotificationTest {
    @Test
    public void chatPushInBackgroundIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted first because the last test shows that without it nothing is
        // posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        PushMessages.deliver(PushMessages.push("CHAT", "Coffee Shop", "Your order is ready"));

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Coffee Shop", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your order is ready", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("com.linecorp.lorlevik.notification.GeneralNotifications", notification.getChannelId());
    }

    @Test
    public void atTheLimitTheOldestIsRemovedToMakeRoom() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Posts twenty notifications under the tag old with when values 1001 to 1020, so id 1,
        // with when 1001, is the oldest.
        for (int id = 1; id <= 20; id++) {
            manager.notify("old", id, new Notification.Builder(app, "com.linecorp.lorlevik.notification.GeneralNotifications")
                    .setSmallIcon(android.R.drawable.star_on).setWhen(1000L + id).build());
        }

        PushMessages.deliver(PushMessages.push("CHAT", "Coffee Shop", "Your order is ready"));

        // After the push the count is still 20: one old notification made room for the new one.
        // The one removed is id 1, while id 2 stays.
        assertEquals(20, shadowOf(manager).size());
        assertEquals(null, shadowOf(manager).getNotification("old", 1));
        assertTrue(shadowOf(manager).getNotification("old", 2) != null);
    }

    @Test
    public void withoutThePermissionNothingIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        // denyPermissions makes the service see POST_NOTIFICATIONS as refused.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);

        PushMessages.deliver(PushMessages.push("CHAT", "Coffee Shop", "Your order is ready"));

        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }
}
