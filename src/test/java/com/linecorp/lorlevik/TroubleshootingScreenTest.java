package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import app.troubleshoot.viewmodel.TroubleshootingMainViewModel;

import com.linecorp.lorlevik.notification.fcm.PushMessages;
import com.linecorp.lorlevik.troubleshooting.ui.view.TroubleshootingActivity;

import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The troubleshooting screen as the app opens it: from its deep link and from a troubleshooting push's notification. */
@RunWith(RobolectricTestRunner.class)
public class TroubleshootingScreenTest {
    private AppStarter starter;

    @Before
    public void setUp() throws Exception {
        AppStarter.startServer();
        starter = new AppStarter(RuntimeEnvironment.getApplication());
    }

    @Test
    public void deepLinkOpensTheScreenWithItsRegionAndRunTestShowsTheChecklist() throws Exception {
        Activity screen = starter.start(starter.launchIntent("lorlevik://user-setting/notifications/trouble-shooting?region=TH", null), 300);
        assertTrue(String.valueOf(screen), screen instanceof TroubleshootingActivity);
        assertEquals("TH", screen.getIntent().getStringExtra("extra_region"));
        ComposeScreen.settle();
        assertTrue(ComposeScreen.texts(screen), ComposeScreen.texts(screen).contains("Run test"));

        ComposeScreen.click(screen, "Run test");
        ComposeScreen.settle();
        String shown = ComposeScreen.texts(screen);
        assertTrue(shown, shown.contains("Checklist"));
        assertTrue(shown, shown.contains("Notifications are allowed in the device settings."));
        assertTrue(shown, shown.contains("A test notification was received."));
        TroubleshootingMainViewModel viewModel = new ViewModelProvider((TroubleshootingActivity) screen).get(TroubleshootingMainViewModel.class);
        // The region is stored on an IO thread before the view model takes it: wait in real time too.
        for (int i = 0; i < 100 && !viewModel.getRegion().equals("TH"); i++) {
            ComposeScreen.settle();
            Thread.sleep(50);
        }
        assertEquals("TH", viewModel.getRegion());

        // The send-report dialog shows while its state is set, and its cancel button closes it.
        viewModel.isTesting().setValue(Boolean.TRUE);
        ComposeScreen.settle();
        assertTrue(ComposeScreen.texts(screen), ComposeScreen.texts(screen).contains("Send a report about this problem?"));
        ComposeScreen.click(screen, "Cancel");
        ComposeScreen.settle();
        assertFalse(viewModel.isTesting().getValue());
        assertFalse(ComposeScreen.texts(screen), ComposeScreen.texts(screen).contains("Send a report about this problem?"));
    }

    @Test
    public void notificationsOffOnTheDeviceLeadToTheirErrorScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        Activity screen = starter.start(new Intent(app, TroubleshootingActivity.class), 300);
        ComposeScreen.settle();
        ComposeScreen.click(screen, "Run test");
        for (int i = 0; i < 50 && !ComposeScreen.texts(screen).contains("Notifications are off on this device"); i++) {
            ComposeScreen.settle();
            Thread.sleep(50);
        }
        String shown = ComposeScreen.texts(screen);
        assertTrue(shown, shown.contains("Notifications are off on this device"));
        // Its button opens the device's notification settings of the app.
        ComposeScreen.click(screen, "Open notification settings");
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void tappingATroubleshootingPushOpensTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        PushMessages.deliver(PushMessages.push("TROUBLE_SHOOTING", "Test notification", "Notifications work"));
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();

        Activity screen = starter.start(tap, 300);
        assertTrue(String.valueOf(screen), screen instanceof TroubleshootingActivity);
    }

}
