package com.linecorp.lorlevik.voip;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;

import androidx.lifecycle.LifecycleOwnerKt;

import app.voip.session.LorleVikCallSession;

import kotlinx.coroutines.Job;

import localserver.CallApiHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A VoIP push reaches the app's messaging service, which starts the call service: the incoming call
 * shows as a full-screen call notification with Answer and Decline; Decline ends the call, and the
 * same push delivered again is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallPushTest {
    @Test
    public void pushRingsWithAnswerAndDeclineAndAStalePushIsDropped() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        shadowOf(calls.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationManager notifications = calls.app.getSystemService(NotificationManager.class);

        calls.deliverCallPush();
        waitFor(() -> calls.starter.getSession() != null
                && calls.starter.getSession().getCurrentState() == LorleVikCallSession.State.Incoming.INSTANCE);
        LorleVikCallSession session = calls.starter.getSession();
        Notification incoming = shadowOf(notifications).getNotification(110000);
        assertEquals("Incoming call", incoming.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(incoming.fullScreenIntent);
        PendingIntent answer = incoming.extras.getParcelable(Notification.EXTRA_ANSWER_INTENT, PendingIntent.class);
        assertEquals("com.linecorp.lorlevik.voip.ui.call.CallActivity",
                shadowOf(answer).getSavedIntent().getComponent().getClassName());

        incoming.extras.getParcelable(Notification.EXTRA_DECLINE_INTENT, PendingIntent.class).send();
        waitFor(() -> calls.api.statusOf("bot1", calls.chatId) != null);
        assertEquals(CallApiHandler.SessionStatus.REJECTED, calls.api.statusOf("bot1", calls.chatId));
        assertEquals(LorleVikCallSession.State.Ended.INSTANCE, session.getCurrentState());

        // The service's work on the push is done once its scope has no running child: dropped, or ringing.
        Job work = LifecycleOwnerKt.getLifecycleScope(calls.deliverCallPush()).getCoroutineContext().get(Job.Key);
        waitFor(() -> calls.starter.getSession() != null || !work.getChildren().iterator().hasNext());
        assertNull(calls.starter.getSession());
    }

}
