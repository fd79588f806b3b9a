/*
 * Each test delivers a push through PushMessages and checks where it ends up: as a script
 * evaluated in the page while the web app is loaded, or as a notification whose tap intent starts
 * the app. setUp only starts the server and makes a new starter; each test chooses when to start
 * the app relative to the push.
 */
package com.linecorp.lorlevik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.linecorp.lorlevik.notification.fcm.PushMessages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushes as the page meets them: a push while the web app is in front, and a tapped notification. */
@RunWith(RobolectricTestRunner.class)
public class PushToPageTest {
    private AppStarter starter;

    @Before
    public void setUp() throws Exception {
        AppStarter.startServer();
        starter = new AppStarter(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pushWhileTheWebAppIsInFrontGoesToThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted so that posting a notification would be allowed; the empty list below then shows
        // the push was routed to the page instead.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        starter.start(starter.launchIntent(null, null), 10_000);
        starter.finishPageLoad();

        PushMessages.deliver(PushMessages.push("CHAT", "Coffee Shop", "Your order is ready"));

        String script = starter.awaitScript("notification_direct_push", 5_000);
        assertTrue(script, script.contains("notification_direct_push") && script.contains("Your order is ready"));
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void tappedNotificationOpensTheWebAppWithTheMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Delivered before the app is started, so the push becomes a notification.
        PushMessages.deliver(PushMessages.push("CHAT", "Coffee Shop", "Your order is ready"));
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The intent saved in the notification's PendingIntent; starting the app with it stands
        // for the user's tap.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();

        starter.start(tap, 10_000);
        starter.finishPageLoad();
        // The page reports it is ready with callback id cb-1 before the test waits for the script
        // carrying the tapped message.
        starter.postFromPage("readyWebApp", "cb-1");

        String script = starter.awaitScript("notification_user_click", 5_000);
        assertTrue(script, script.contains("notification_user_click") && script.contains("chat-42"));
    }
}
