package com.linecorp.lorlevik.voip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleRegistry;

import app.core2.ApplicationComponent;
import app.voip.session.CallSessionStarter;
import app.voip.session.LorleVikCallAppInfoProvider;
import app.voip.session.LorleVikCallSession;

import com.linecorp.lorlevik.MainProcess;
import com.linecorp.lorlevik.notification.fcm.PushMessages;
import com.linecorp.lorlevik.voip.push.LorleVikCallPushMessageCustomParameters;
import com.linecorp.lorlevik.voip.service.LorleVikCallServiceAndroid14;

import dagger.hilt.internal.GeneratedComponentManager;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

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

    public CallTestSupport() throws Exception {
        MainProcess.start(app);
        server = LocalServer.start(LocalServer.DEFAULT_PORT, new File("stubs/data"));
        api = server.calls();
        component = (ApplicationComponent) ((GeneratedComponentManager<?>) app).generatedComponent();
        starter = component.callReceiverDependency.get();
    }

    /** Starts the session the VoIP push offers and waits until the engine reports the call incoming. */
    public LorleVikCallSession startIncomingCall() throws InterruptedException {
        LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(new Owner(null));
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        LorleVikCallPushMessageCustomParameters push = LorleVikCallPushMessageCustomParameters.Companion.parse(PUSH_BODY);
        starter.startSession(app, LifecycleOwnerKt.getLifecycleScope(new Owner(lifecycle)), push.session, component.callSettingsStorage.get(),
                new LorleVikCallAppInfoProvider(app), new Done());
        LorleVikCallSession session = starter.getSession();
        waitFor(() -> session.getCurrentState() == LorleVikCallSession.State.Incoming.INSTANCE);
        return session;
    }

    /** The push as the host delivers it to the messaging service, then the call service it starts. */
    public LorleVikCallServiceAndroid14 deliverCallPush() {
        return deliverCallPush(PUSH_BODY);
    }

    public LorleVikCallServiceAndroid14 deliverCallPush(String body) {
        Intent push = PushMessages.push("VOIP", null, null);
        push.putExtra("custom", body);
        PushMessages.deliver(push);
        Intent callService = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(LorleVikCallServiceAndroid14.class, callService).create().startCommand(0, 1).get();
    }

    /** Delivers the call push, answers the call it rings and waits until it is ongoing; gives the incoming call's notification. */
    public Notification answerPushedCall() throws InterruptedException {
        deliverCallPush();
        waitFor(() -> starter.getSession() != null
                && starter.getSession().getCurrentState() == LorleVikCallSession.State.Incoming.INSTANCE);
        LorleVikCallSession session = starter.getSession();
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

    static final class Owner implements LifecycleOwner {
        private final Lifecycle lifecycle;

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
