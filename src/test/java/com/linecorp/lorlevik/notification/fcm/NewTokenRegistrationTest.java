package com.linecorp.lorlevik.notification.fcm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.bridge.PageReplies;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.linecorp.lorlevik.MainProcess;

import java.io.File;
import java.util.List;

import localserver.DeviceTokenHandler;
import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new push token handed to the app's messaging service is registered with the app's server. */
@RunWith(RobolectricTestRunner.class)
public class NewTokenRegistrationTest {
    @Test
    public void aNewTokenIsRegisteredWithTheAppServer() throws Exception {
        LocalServer server = LocalServer.start(LocalServer.DEFAULT_PORT, new File("stubs/data"));
        DeviceTokenHandler tokens = server.deviceTokens();
        Application app = RuntimeEnvironment.getApplication();
        MainProcess.start(app);
        // The registration waits for a connected network.
        PushMessages.connectWifi(app);

        PushMessages.deliver(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "fcm-token-1"));

        // The server keeps the token for the session the request names.
        PageReplies.idleUntil(() -> server.received().stream().filter(r -> r.path.endsWith("/deviceToken/FCMV1"))
                .anyMatch(r -> tokens.tokensOf(cookie(r)).contains("fcm-token-1")));
    }

    private static String cookie(LocalServer.Record request) {
        List<String> cookie = request.headers.get("Cookie");
        return cookie == null ? null : cookie.get(0);
    }
}
