/*
 * Checks that the ringing call screen moves to the ongoing voice destination when Answer arrives.
 * The test waits for the push to ring and builds the call screen from the notification's
 * full-screen intent. It checks that the incoming voice destination is shown. It then hands the
 * intent saved in the Answer PendingIntent to the running activity through newIntent, instead of
 * sending it, so the same activity instance has to act on it.
 */
package com.linecorp.lorlevik.voip.ui.call;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import app.voip.session.LorleVikCallSession;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.CallTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A VoIP push rings; the call screen opens on the incoming call, and Answer (with the microphone
 * granted) connects the call and moves the screen to the ongoing voice call.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallAnswerTest {
    @Test
    public void answerFromTheIncomingScreenOpensTheOngoingVoiceCall() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        // The microphone is granted in advance, so the answer path runs with the permission
        // already present.
        shadowOf(calls.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO);
        calls.deliverCallPush();
        waitFor(() -> calls.starter.getSession() != null
                && calls.starter.getSession().getCurrentState() == LorleVikCallSession.State.Incoming.INSTANCE);
        LorleVikCallSession session = calls.starter.getSession();
        Notification incoming = shadowOf(calls.app.getSystemService(NotificationManager.class)).getNotification(110000);

        Intent ring = shadowOf(incoming.fullScreenIntent).getSavedIntent();
        ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class, ring).setup();
        // The condition is already true. This gives pending work a pass before the destination
        // check.
        waitFor(() -> true);
        assertTrue(screen.get().isCurrentDestination(R.id.incomingVoiceCallFragment));

        Intent answer = shadowOf(incoming.extras.getParcelable(Notification.EXTRA_ANSWER_INTENT, PendingIntent.class)).getSavedIntent();
        screen.newIntent(answer);
        // Waits for the session to reach Ongoing before checking the screen's destination.
        waitFor(() -> session.getCurrentState() == LorleVikCallSession.State.Ongoing.INSTANCE);
        assertTrue(screen.get().isCurrentDestination(R.id.ongoingVoiceCallFragment));
    }
}
