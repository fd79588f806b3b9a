/*
 * Follows an answered pushed call from the Ongoing state to its end through the ongoing-call
 * foreground notification. After answering, the test waits for the local server to record STARTED
 * for the chat. It then takes the next service start the app issued and drives that service by
 * hand through create and startCommand, because Robolectric records started services rather than
 * running them. Sending the notification's hang-up intent must end the session, upload a call log,
 * stop the service and clear notification 110000.
 */
package com.linecorp.lorlevik.voip;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import app.voip.session.LorleVikCallSession;

import com.linecorp.lorlevik.voip.service.LorleVikOngoingCallNotificationService;

import localserver.CallApiHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A call rung by a VoIP push and answered: the server hears it started, the ongoing call moves to the
 * ongoing-call notification service's foreground notification with End, and End hangs up and uploads
 * the engine's call log.
 */
@RunWith(RobolectricTestRunner.class)
public class OngoingCallNotificationTest {
    @Test
    public void answeredCallShowsTheOngoingNotificationAndEndHangsUp() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        shadowOf(calls.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        LorleVikCallSession session = calls.startIncomingCall();

        session.answer();
        waitFor(() -> session.getCurrentState() == LorleVikCallSession.State.Ongoing.INSTANCE);
        // The server hears that the call started.
        waitFor(() -> calls.api.statusOf("bot1", calls.chatId) != null);
        assertEquals(CallApiHandler.SessionStatus.STARTED, calls.api.statusOf("bot1", calls.chatId));
        // The next recorded service start must be the ongoing-call service. Any other start queued
        // ahead of it fails this assertion.
        Intent started = shadowOf(calls.app).getNextStartedService();
        assertEquals(LorleVikOngoingCallNotificationService.class.getName(), started.getComponent().getClassName());
        LorleVikOngoingCallNotificationService ongoing =
                Robolectric.buildService(LorleVikOngoingCallNotificationService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(ongoing).getLastForegroundNotification();
        assertEquals("Call in progress", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        notification.extras.getParcelable(Notification.EXTRA_HANG_UP_INTENT, PendingIntent.class).send();
        waitFor(() -> calls.callLog() != null);
        assertEquals(LorleVikCallSession.State.Ended.INSTANCE, session.getCurrentState());
        String log = calls.callLog();
        // The uploaded log is tab-separated text. It needs a CONNECTED AUDIO entry and a
        // DISCONNECTED AUDIO entry marked THIS. The whole log is the failure message, so a
        // mismatch prints it.
        assertTrue(log, log.contains("CONNECTED\tAUDIO") && log.contains("DISCONNECTED\tAUDIO\tTHIS"));
        assertTrue(shadowOf(ongoing).isStoppedBySelf());
        // Ending the call must also cancel the earlier call notification under id 110000.
        assertNull(shadowOf(calls.app.getSystemService(NotificationManager.class)).getNotification(110000));
    }
}
