package com.linecorp.lorlevik.voip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LifecycleService;

import app.core2.ApplicationComponent;
import app.voip.session.CallSessionStarter;
import app.voip.session.LorleVikCallSession;

import com.linecorp.lorlevik.MainProcess;
import com.linecorp.lorlevik.notification.fcm.PushMessages;

import dagger.hilt.internal.GeneratedComponentManager;

import java.io.File;
import java.util.List;
import java.util.UUID;

import localserver.CallApiHandler;
import localserver.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app's call pieces as a call test meets them: the local server, the app's component, a started session. */
public final class CallTestSupport {
    public static final String PUSH_BODY = "{\"botId\":\"bot1\",\"botName\":\"Shop\",\"chatId\":\"chat9\",\"chatName\":\"Mia\","
            + "\"brandType\":\"VERIFIED\",\"basicSearchId\":\"@shop\",\"callType\":\"AUDIO\",\"callFlowType\":\"IN\","
            + "\"voipAddresses\":\"127.0.0.1\",\"voipUdpPort\":1,\"voipTcpPort\":2,\"fromZone\":\"JP\",\"toZone\":\"JP\","
            + "\"sid\":\"s1\",\"callToken\":\"t\",\"commParam\":\"c\"}";

    public final Application app = RuntimeEnvironment.getApplication();
    public final CallApiHandler api;
    public final LocalServer server;
    public final ApplicationComponent component;
    public final CallSessionStarter starter;
    /** The chat this test's call push names. */
    public final String chatId = "chat-" + UUID.randomUUID();
    private final int callLogsBefore;

    public CallTestSupport() throws Exception {
        MainProcess.start(app);
        server = LocalServer.start(LocalServer.DEFAULT_PORT, new File("stubs/data"));
        api = server.calls();
        callLogsBefore = api.callLogs().size();
        component = (ApplicationComponent) ((GeneratedComponentManager<?>) app).generatedComponent();
        starter = component.callReceiverDependency.get();
    }

    /** Delivers the call push and waits until the engine reports the call it offers incoming. */
    public LorleVikCallSession startIncomingCall() throws InterruptedException {
        deliverCallPush();
        waitFor(() -> starter.getSession() != null
                && starter.getSession().getCurrentState() == LorleVikCallSession.State.Incoming.INSTANCE);
        return starter.getSession();
    }

    /** The first call log the server received since this test began, or null. */
    public String callLog() {
        List<byte[]> logs = api.callLogs();
        return logs.size() > callLogsBefore ? new String(logs.get(callLogsBefore)) : null;
    }

    /** The push as the host delivers it to the messaging service, then the call service it starts (the one its intent names). */
    public LifecycleService deliverCallPush() {
        return deliverCallPush(PUSH_BODY);
    }

    public LifecycleService deliverCallPush(String body) {
        Intent push = PushMessages.push("VOIP", null, null);
        // The server keeps each chat's call session across tests: this test's call has a chat of its own.
        push.putExtra("custom", body.replace("\"chat9\"", "\"" + chatId + "\""));
        PushMessages.deliver(push);
        Intent callService = shadowOf(app).getNextStartedService();
        try {
            Class<? extends LifecycleService> type = Class.forName(callService.getComponent().getClassName()).asSubclass(LifecycleService.class);
            return Robolectric.buildService(type, callService).create().startCommand(0, 1).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Delivers the call push, answers the call it rings and waits until it is ongoing; gives the incoming call's notification. */
    public Notification answerPushedCall() throws InterruptedException {
        LorleVikCallSession session = startIncomingCall();
        Notification incoming = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(110000);
        session.answer();
        waitFor(() -> session.getCurrentState() == LorleVikCallSession.State.Ongoing.INSTANCE);
        return incoming;
    }

    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
