/*
 * Serves two PNG images from the local server and delivers a chat push whose icon and imageUrl
 * extras point at them. It checks that the notification is posted first without images and later
 * carries a large icon and a picture. Loading needs a started MainProcess and a connected network,
 * and the test polls the shadowed NotificationManager while idling the main looper.
 */
package com.linecorp.lorlevik.notification.fcm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.linecorp.lorlevik.MainProcess;

import java.io.File;
import java.util.Base64;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A chat push with an icon and a picture is shown at once, then gets both images once they are loaded. */
@RunWith(RobolectricTestRunner.class)
public class NotificationImagesTest {
    /**
     * A small PNG is kept inline so the server can return real image bytes; both URLs serve the
     * same bytes.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAEklEQVR4nGP4z8DwHx9mGBkKAMLXf4EvceABAAAAAElFTkSuQmCC");

    @Test
    public void iconAndPictureAreLoadedIntoTheShownNotification() throws Exception {
        LocalServer server = LocalServer.start(LocalServer.DEFAULT_PORT, new File("stubs/data"));
        server.put("/img/icon.png", "image/png", PNG);
        server.put("/img/picture.png", "image/png", PNG);
        // The URLs use the port the server reports, so they reach the instance the images were put
        // into.
        String base = "http://127.0.0.1:" + server.port() + "/img/";
        Application app = RuntimeEnvironment.getApplication();
        MainProcess.start(app);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The image loading waits for a connected network.
        PushMessages.connectWifi(app);
        Intent push = PushMessages.push("CHAT", "Coffee Shop", "Today's special");
        push.putExtra("icon", base + "icon.png");
        push.putExtra("imageUrl", base + "picture.png");

        PushMessages.deliver(push);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Right after delivery the notification already exists but has no large icon, so showing
        // it does not wait for the download.
        assertNull(shadowOf(manager).getAllNotifications().get(0).getLargeIcon());
        long deadline = System.currentTimeMillis() + 20_000;
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // Polls every 20 ms for up to 20 s, idling the main looper so posted updates run. The
        // notification is fetched again each round because the update posts a new Notification
        // object.
        while (shown.getLargeIcon() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            shown = shadowOf(manager).getAllNotifications().get(0);
        }
        assertNotNull(shown.getLargeIcon());
        // The picture may be stored under EXTRA_PICTURE_ICON or under EXTRA_PICTURE, so either one
        // being set passes.
        Object picture = shown.extras.get(Notification.EXTRA_PICTURE_ICON);
        assertNotNull(picture != null ? picture : shown.extras.get(Notification.EXTRA_PICTURE));
    }
}
