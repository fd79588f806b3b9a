package com.linecorp.lorlevik.notification.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.notification2.NotificationDirectPushEvent;

import com.linecorp.lorlevik.LorleVikApplication;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The troubleshooting test push reaches the troubleshooting events the troubleshooting test awaits. */
@RunWith(RobolectricTestRunner.class)
public class TroubleshootingPushTest {
    @Test
    public void troubleshootingPushReachesTheTroubleshootingEvents() {
        LorleVikApplication app = (LorleVikApplication) RuntimeEnvironment.getApplication();
        List<NotificationDirectPushEvent> received = new ArrayList<>();
        Job collector = FlowKt.launchIn(FlowKt.onEach(app.getTroubleshootingEvents(), (event, continuation) -> {
            received.add(event);
            return Unit.INSTANCE;
        }), app.getApplicationScope());
        shadowOf(Looper.getMainLooper()).idle();

        PushMessages.deliver(PushMessages.push("CHAT", "Coffee Shop", "Your order is ready"));
        PushMessages.deliver(PushMessages.push("TROUBLE_SHOOTING", "Test notification", "Notifications work"));
        shadowOf(Looper.getMainLooper()).idle();
        collector.cancel(null);

        assertEquals(1, received.size());
        assertEquals("TROUBLE_SHOOTING", received.get(0).message.getType());
    }
}
