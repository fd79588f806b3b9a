package com.linecorp.lorlevik.voip;

import static com.linecorp.lorlevik.voip.CallTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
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
 * An answered call: the engine connects it, the server hears "started", and End in the ongoing
 * call's notification ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class AnsweredCallTest {
    @Test
    public void answeredCallStartsOnTheServerAndEndsFromTheNotification() throws Exception {
        CallTestSupport calls = new CallTestSupport();
        LorleVikCallSession session = calls.startIncomingCall();

        session.answer();
        waitFor(() -> calls.api.statusOf("bot1", "chat9") != null);
        assertEquals(LorleVikCallSession.State.Ongoing.INSTANCE, session.getCurrentState());
        assertEquals(CallApiHandler.SessionStatus.STARTED, calls.api.statusOf("bot1", "chat9"));

        calls.app.sendBroadcast(new Intent(calls.app, OaCallReceiver.class).setAction(CallAction.END.getActionName()));
        waitFor(() -> !calls.api.callLogs().isEmpty());
        assertEquals(LorleVikCallSession.State.Ended.INSTANCE, session.getCurrentState());
        String log = new String(calls.api.callLogs().get(0));
        assertTrue(log, log.contains("CONNECTED\tAUDIO") && log.contains("DISCONNECTED\tAUDIO\tTHIS"));
    }
}
