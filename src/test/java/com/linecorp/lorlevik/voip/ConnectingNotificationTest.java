/*
 * Checks the notification shown for a call push before and after the call rings. The test steps
 * the main looper one task at a time until notification 110000 appears, then checks that it is the
 * connecting notification. It then waits for the session to reach Incoming and checks the same id
 * again for the incoming-call text. Stepping by hand matters because a freely running looper could
 * replace the connecting notification before the test reads it.
 */
package com.linecorp.lorlevik.voip;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import app.voip.session.LorleVikCallSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A VoIP push first shows the connecting notification, which the incoming call's notification replaces once the call rings. */
@RunWith(RobolectricTestRunner.class)
public class ConnectingNotificationTest {
    @Test
    public void pushShowsConnectingUntilTheCallRings() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        shadowOf(calls.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationManager notifications = calls.app.getSystemService(NotificationManager.class);

        calls.deliverCallPush();
        // The main looper runs one task at a time, so the notification is seen before the engine rings.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Ten-second limit for the loop. Past it the assertion fails with "timed out" instead of
        // spinning forever.
        long deadline = System.currentTimeMillis() + 10_000;
        while (shadowOf(notifications).getNotification(110000) == null) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Runs one queued main-looper task when there is one. When the looper is idle the
            // pending work is on another thread, so the test sleeps 5 ms and polls again.
            if (!looper.isIdle()) {
                looper.runOneTask();
            } else {
                Thread.sleep(5);
            }
        }
        // The connecting stage is told apart by three things: its text, a full-screen intent that
        // is set, and no content (tap) intent.
        Notification connecting = shadowOf(notifications).getNotification(110000);
        assertEquals("Connecting…", connecting.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(connecting.fullScreenIntent);
        assertNull(connecting.contentIntent);

        // The id is unchanged afterwards, so the later text check shows the incoming notification
        // replaced the connecting one under the same id.
        waitFor(() -> calls.starter.getSession() != null
                && calls.starter.getSession().getCurrentState() == LorleVikCallSession.State.Incoming.INSTANCE);
        assertEquals("Incoming call",
                shadowOf(notifications).getNotification(110000).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
