/*
 * Rings an incoming call whose push names a chat icon URL served by the local server. It checks
 * that the call notification starts with no large icon, then moves time forward until the
 * notification is rebuilt with one.
 */
package com.linecorp.lorlevik.voip;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The incoming call's notification is rebuilt after ten seconds with the chat's icon as its large icon. */
@RunWith(RobolectricTestRunner.class)
public class CallNotificationRefreshTest {
    @Test
    public void incomingNotificationGetsTheChatIcon() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        shadowOf(calls.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        com.linecorp.lorlevik.notification.fcm.PushMessages.connectWifi(calls.app);
        // The server returns the app's own call thumbnail PNG as the chat icon, read from the
        // resource directory.
        calls.server.put("/img/chat.png", "image/png",
                Files.readAllBytes(Paths.get("src/main/res/drawable/call_user_thumbnail_circle.png")));
        NotificationManager notifications = calls.app.getSystemService(NotificationManager.class);

        // The icon URL is spliced into the shared push body by inserting it just before the chatId
        // key.
        calls.deliverCallPush(CallTestSupport.PUSH_BODY.replace("\"chatId\"",
                "\"chatIconUrl\":\"http://127.0.0.1:18080/img/chat.png\",\"chatId\""));
        waitFor(() -> calls.starter.getSession() != null
                && calls.starter.getSession().getCurrentState() == app.voip.session.LorleVikCallSession.State.Incoming.INSTANCE);
        // 110000 is the id under which the incoming call notification is posted, the same id
        // CallTestSupport.answerPushedCall reads.
        assertNull(shadowOf(notifications).getNotification(110000).getLargeIcon());

        // WorkManager times the delay with the wall clock: the looper's clock is moved along with it.
        long deadline = System.currentTimeMillis() + 30_000;
        // Each round moves the looper's clock by one second and sleeps 100 ms of real time, so
        // both clocks advance toward the ten-second delay. The test fails after 30 s of real time.
        while (shadowOf(notifications).getNotification(110000).getLargeIcon() == null) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
    }
}
