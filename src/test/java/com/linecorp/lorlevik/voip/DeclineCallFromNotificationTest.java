package com.linecorp.lorlevik.voip;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.voip.session.LorleVikCallSession;

import com.linecorp.lorlevik.voip.push.CallAction;
import com.linecorp.lorlevik.voip.push.OaCallReceiver;

import localserver.CallApiHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An incoming call declined from the notification: the call ends, the server hears "rejected" and
 * gets the engine's call log.
 */
@RunWith(RobolectricTestRunner.class)
public class DeclineCallFromNotificationTest {
    @Test
    public void declineEndsTheCallAndTellsTheServer() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        LorleVikCallSession session = calls.startIncomingCall();

        calls.app.sendBroadcast(new Intent(calls.app, OaCallReceiver.class).setAction(CallAction.REJECT.getActionName()));
        waitFor(() -> calls.api.statusOf("bot1", "chat9") != null && !calls.api.callLogs().isEmpty());

        assertEquals(CallApiHandler.SessionStatus.REJECTED, calls.api.statusOf("bot1", "chat9"));
        assertEquals(LorleVikCallSession.State.Ended.INSTANCE, session.getCurrentState());
        assertNull(calls.starter.getSession());
        assertTrue(new String(calls.api.callLogs().get(0)).contains("DISCONNECTED\tAUDIO\tTHIS"));
    }
}
