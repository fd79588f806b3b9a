package com.linecorp.lorlevik.notification.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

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

/** A push while the web app is in front is not shown but handed to the page's push events. */
@RunWith(RobolectricTestRunner.class)
public class DirectPushToPageTest {
    @Test
    public void pushWhileTheWebAppIsInFrontGoesToThePage() {
        LorleVikApplication app = (LorleVikApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        app.foregroundMainActivityMonitor.getForegroundActivities().add(1);
        List<NotificationDirectPushEvent> received = new ArrayList<>();
        Job collector = FlowKt.launchIn(FlowKt.onEach(app.getPushEvents(), (event, continuation) -> {
            received.add(event);
            return Unit.INSTANCE;
        }), app.getApplicationScope());
        shadowOf(Looper.getMainLooper()).idle();

        PushMessages.deliver(PushMessages.push("CHAT", "Coffee Shop", "Your order is ready"));
        shadowOf(Looper.getMainLooper()).idle();
        collector.cancel(null);

        assertEquals(1, received.size());
        assertEquals("Your order is ready", received.get(0).message.getBody());
        assertEquals("chat-42", received.get(0).message.getPushPayloadJsonObject().optString("threadId"));
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }
}
