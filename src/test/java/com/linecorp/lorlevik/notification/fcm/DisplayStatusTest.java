package com.linecorp.lorlevik.notification.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.os.Looper;

import androidx.work.WorkManager;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import timber.log.Timber;

/**
 * A second after a chat push is shown, whether it is displayed or notifications are off is reported, and the worker
 * that delivers the report in the background is scheduled.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayStatusTest {
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final Timber.Tree tree = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            log.add(message);
        }
    };

    @After
    public void tearDown() {
        Timber.uproot(tree);
    }

    @Test
    public void displayedAndDisabledAreReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Timber.plant(tree);

        PushMessages.deliver(PushMessages.push("CHAT", "Coffee Shop", "Your order is ready"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(log.toString(), log.contains("pushReached CHAT aa123: DISPLAYED"));
        // The report waits in UTS's queue; the background worker that delivers it is scheduled.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("UtsBackgroundExecuteWorker").get().size());

        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        PushMessages.deliver(PushMessages.push("CHAT", "Coffee Shop", "Another one"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(log.toString(), log.contains("pushReached CHAT aa123: DISABLED"));
    }
}
