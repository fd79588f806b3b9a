package com.linecorp.lorlevik.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.core2.ApplicationComponent;
import app.voip.session.CallSessionStarter;
import app.voip.session.LorleVikCallAppInfoProvider;
import app.voip.session.LorleVikCallSession;

import com.linecorp.lorlevik.voip.push.CallAction;
import com.linecorp.lorlevik.voip.push.LorleVikCallPushMessageCustomParameters;
import com.linecorp.lorlevik.voip.push.OaCallReceiver;

import dagger.hilt.internal.GeneratedComponentManager;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import localserver.CallApiHandler;
import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An incoming call declined from the notification: the call ends, the server hears "rejected" and
 * gets the engine's call log.
 */
@RunWith(RobolectricTestRunner.class)
public class DeclineCallFromNotificationTest {
    static final String PUSH_BODY = "{\"botId\":\"bot1\",\"botName\":\"Shop\",\"chatId\":\"chat9\",\"chatName\":\"Mia\","
            + "\"brandType\":\"VERIFIED\",\"basicSearchId\":\"@shop\",\"callType\":\"AUDIO\",\"callFlowType\":\"IN\","
            + "\"voipAddresses\":\"127.0.0.1\",\"voipUdpPort\":1,\"voipTcpPort\":2,\"fromZone\":\"JP\",\"toZone\":\"JP\","
            + "\"sid\":\"s1\",\"callToken\":\"t\",\"commParam\":\"c\"}";

    @Test
    public void declineEndsTheCallAndTellsTheServer() throws Exception {
        LocalServer server = LocalServer.start(LocalServer.DEFAULT_PORT, new File("stubs/data"));
        CallApiHandler api = new CallApiHandler();
        api.register(server, "/api/");

        Application app = RuntimeEnvironment.getApplication();
        // Robolectric leaves the main process unnamed; WorkManager runs work only in the main process.
        app.getApplicationInfo().processName = app.getPackageName();
        ApplicationComponent component = (ApplicationComponent) ((GeneratedComponentManager<?>) app).generatedComponent();
        CallSessionStarter starter = component.callReceiverDependency.get();
        LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(new Owner());
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        Owner owner = new Owner(lifecycle);

        LorleVikCallPushMessageCustomParameters push = LorleVikCallPushMessageCustomParameters.Companion.parse(PUSH_BODY);
        starter.startSession(app, owner, push.session, component.callSettingsStorage.get(),
                new LorleVikCallAppInfoProvider(app), new Done());
        LorleVikCallSession session = starter.getSession();
        waitFor(() -> session.getCurrentState() == LorleVikCallSession.State.Incoming.INSTANCE);

        Intent decline = new Intent(app, OaCallReceiver.class).setAction(CallAction.REJECT.getActionName());
        app.sendBroadcast(decline);
        waitFor(() -> api.statusOf("bot1", "chat9") != null && !api.callLogs().isEmpty());

        assertEquals(CallApiHandler.SessionStatus.REJECTED, api.statusOf("bot1", "chat9"));
        assertEquals(LorleVikCallSession.State.Ended.INSTANCE, session.getCurrentState());
        assertNull(starter.getSession());
        assertTrue(new String(api.callLogs().get(0)).contains("DISCONNECTED\tAUDIO\tTHIS"));
    }

    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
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

    static final class Owner implements LifecycleOwner {
        private final Lifecycle lifecycle;

        Owner() {
            this(null);
        }

        Owner(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        @Override
        public Lifecycle getLifecycle() {
            return lifecycle;
        }
    }

    static final class Done implements Continuation<Object> {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    }
}
