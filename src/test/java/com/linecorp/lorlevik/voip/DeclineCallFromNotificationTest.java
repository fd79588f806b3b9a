package com.linecorp.lorlevik.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import org.robolectric.RuntimeEnvironment;

import app.voip.CallSessionApi;
import app.voip.CallSessionService;
import app.voip.OctetStreamConverterFactory;
import app.voip.VoipLogApi;
import app.voip.VoipLogService;
import app.voip.session.CallSessionStarter;
import app.voip.session.LorleVikCallAppInfoProvider;
import app.voip.session.LorleVikCallSession;

import com.linecorp.lorlevik.voip.push.CallAction;
import com.linecorp.lorlevik.voip.push.LorleVikCallPushMessageCustomParameters;
import com.linecorp.lorlevik.voip.push.OaCallReceiver;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import localserver.CallApiHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * An incoming call declined from the notification: the call ends, the server hears "rejected" and
 * gets the engine's call log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CallTestApplication.class)
public class DeclineCallFromNotificationTest {
    static final String PUSH_BODY = "{\"botId\":\"bot1\",\"botName\":\"Shop\",\"chatId\":\"chat9\",\"chatName\":\"Mia\","
            + "\"brandType\":\"VERIFIED\",\"basicSearchId\":\"@shop\",\"callType\":\"AUDIO\",\"callFlowType\":\"IN\","
            + "\"voipAddresses\":\"127.0.0.1\",\"voipUdpPort\":1,\"voipTcpPort\":2,\"fromZone\":\"JP\",\"toZone\":\"JP\","
            + "\"sid\":\"s1\",\"callToken\":\"t\",\"commParam\":\"c\"}";

    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void declineEndsTheCallAndTellsTheServer() throws Exception {
        CallApiHandler api = new CallApiHandler();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        api.register(server);
        server.start();
        String baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        CallTestApplication app = (CallTestApplication) RuntimeEnvironment.getApplication();
        app.callSessionService = new CallSessionService(new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).build().create(CallSessionApi.class));
        app.voipLogService = new VoipLogService(new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(new OctetStreamConverterFactory()).build().create(VoipLogApi.class));
        CallSessionStarter starter = new CallSessionStarter(app.callSessionService);
        app.sessionStarter = starter;
        LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(new Owner());
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        Owner owner = new Owner(lifecycle);

        LorleVikCallPushMessageCustomParameters push = LorleVikCallPushMessageCustomParameters.Companion.parse(PUSH_BODY);
        starter.startSession(app, owner, push.session, new CallSettingsStorage(app),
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
