package app.webview2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import app.bridge.JsEventDispatcher;
import app.bridge.PageReplies;
import app.notification2.NotificationChannelType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AllowNotificationTest {
    @Test
    public void asksForThePermissionAndRepliesWhetherChannelsAreOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> asked = new ArrayList<>();
        PageReplies page = new PageReplies();
        JsEventDispatcher dispatcher = new JsEventDispatcher(Arrays.asList(new AllowNotificationHandler(app,
                (permission, cont) -> { asked.add(permission); return true; }, page)));

        // No channel made yet: notifications count as off.
        dispatcher.dispatch("allowNotification", "cb-1", "{}");
        JSONObject reply = page.await(0);
        assertEquals(Arrays.asList("android.permission.POST_NOTIFICATIONS"), asked);
        assertEquals("notification_authorization_request_finished", reply.getString("type"));
        assertEquals("cb-1", reply.getString("callbackId"));
        assertFalse(reply.getJSONObject("data").getBoolean("granted"));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (NotificationChannelType type : NotificationChannelType.values()) {
            manager.createNotificationChannel(new NotificationChannel(type.channelId, type.name(), NotificationManager.IMPORTANCE_HIGH));
        }
        dispatcher.dispatch("allowNotification", "cb-2", "{}");
        assertTrue(page.await(1).getJSONObject("data").getBoolean("granted"));
    }
}
