package app.webview2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import app.bridge.JsEventDispatcher;
import app.bridge.PageReplies;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DismissNotificationsTest {
    @Test
    public void dismissesTheThreadsNotificationsThenAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("c", "c", NotificationManager.IMPORTANCE_HIGH));
        for (String thread : new String[] {"thread-1", "thread-1", "thread-2"}) {
            manager.notify(thread, manager.getActiveNotifications().length + 1,
                    new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        }
        JsEventDispatcher dispatcher = new JsEventDispatcher(Arrays.asList(new DismissNotificationsEventHandler(app)));

        dispatcher.dispatch("dismissNotifications", "cb", "{\"threadId\":\"thread-1\"}");
        PageReplies.idleUntil(() -> manager.getActiveNotifications().length == 1);
        assertEquals("thread-2", manager.getActiveNotifications()[0].getTag());

        dispatcher.dispatch("dismissNotifications", "cb", "{}");
        PageReplies.idleUntil(() -> manager.getActiveNotifications().length == 0);
    }
}
