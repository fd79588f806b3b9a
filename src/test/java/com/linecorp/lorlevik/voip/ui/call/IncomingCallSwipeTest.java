/*
 * Drives the incoming call screen's accept and reject buttons with synthetic touch drags.
 * ringingScreen delivers a push, waits for the session to ring, and builds the call screen from
 * the ringing notification's full-screen intent. swipe then sends a down event and two move events
 * along the x axis. A right drag on accept must bring the session to Ongoing and the screen to the
 * ongoing voice destination. A left drag on reject must end the session and make the local server
 * record REJECTED for the chat.
 */
package com.linecorp.lorlevik.voip.ui.call;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.voip.session.LorleVikCallSession;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.CallTestSupport;

import localserver.CallApiHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The incoming call screen of a pushed call: swiping the green button right answers the call,
 * swiping the red one left declines it and the server hears "rejected".
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallSwipeTest {
    @Test
    public void swipeRightAnswers() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        CallActivity screen = ringingScreen(calls);
        LorleVikCallSession session = calls.starter.getSession();

        // Direction 1 drags to the right.
        swipe(screen.findViewById(R.id.incoming_call_accept_button), 1);
        waitFor(() -> session.getCurrentState() == LorleVikCallSession.State.Ongoing.INSTANCE);
        waitFor(() -> screen.isCurrentDestination(R.id.ongoingVoiceCallFragment));
    }

    @Test
    public void swipeLeftDeclines() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        CallActivity screen = ringingScreen(calls);
        LorleVikCallSession session = calls.starter.getSession();

        // Direction -1 drags to the left.
        swipe(screen.findViewById(R.id.incoming_call_reject_button), -1);
        waitFor(() -> calls.api.statusOf("bot1", calls.chatId) != null);
        assertEquals(CallApiHandler.SessionStatus.REJECTED, calls.api.statusOf("bot1", calls.chatId));
        assertEquals(LorleVikCallSession.State.Ended.INSTANCE, session.getCurrentState());
    }

    /**
     * Shared by both tests. It asserts the incoming voice destination up front, so a setup problem
     * is not mistaken for a swipe failure.
     */
    private static CallActivity ringingScreen(CallTestSupport calls) throws Exception {
        shadowOf(calls.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO);
        calls.deliverCallPush();
        waitFor(() -> calls.starter.getSession() != null
                && calls.starter.getSession().getCurrentState() == LorleVikCallSession.State.Incoming.INSTANCE);
        Notification incoming = shadowOf(calls.app.getSystemService(android.app.NotificationManager.class)).getNotification(110000);
        CallActivity screen = Robolectric.buildActivity(CallActivity.class,
                shadowOf(incoming.fullScreenIntent).getSavedIntent()).setup().get();
        // Waits until the fragment's accept button exists before the screen is handed back.
        waitFor(() -> screen.findViewById(R.id.incoming_call_accept_button) != null);
        assertTrue(screen.isCurrentDestination(R.id.incomingVoiceCallFragment));
        return screen;
    }

    /** Drags the button past its swipe distance in the direction given (1 right, -1 left), as a finger does. */
    private static void swipe(View button, int direction) {
        // All three events share this down time, so they form one gesture; their event times step
        // 50 ms apart.
        long down = SystemClock.uptimeMillis();
        float x = 100;
        // 200 dp in pixels, signed by the direction. At density 2 and direction -1 this is -400,
        // so the finger moves from x = 100 to -100 and then -300.
        float step = 200 * button.getResources().getDisplayMetrics().density * direction;
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        // A half-way move comes first, then the full distance. No ACTION_UP is sent, so the
        // gesture ends on the last move.
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x + step / 2, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x + step, 10, 0));
    }
}
