/*
 * Reads the two notification channels from NotificationManager as soon as Robolectric has created
 * the application, without opening any screen, and checks their ids, importance and names.
 */
package com.linecorp.lorlevik.notification;

import static org.junit.Assert.assertEquals;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start creates its notification channels: messages loud, calls quiet. */
@RunWith(RobolectricTestRunner.class)
public class NotificationChannelsAtStartTest {
    @Test
    public void appStartCreatesTheChannels() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

        // The channel ids are full strings; the second one, named Calls, has low importance, while
        // the first, named Messages, has high importance.
        NotificationChannel general = manager.getNotificationChannel("com.linecorp.lorlevik.notification.GeneralNotifications");
        NotificationChannel calls = manager.getNotificationChannel("com.linecorp.lorlevik.notification.SilentGeneralNotifications");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, general.getImportance());
        assertEquals("Messages", general.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_LOW, calls.getImportance());
        assertEquals("Calls", calls.getName().toString());
    }
}
