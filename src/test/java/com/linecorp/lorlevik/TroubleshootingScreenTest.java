package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import androidx.lifecycle.ViewModelProvider;

import app.notification2.NotificationDisplayUtility;
import app.troubleshoot.viewmodel.TroubleshootingMainViewModel;
import app.troubleshooting.result.ResultState;

import com.google.android.gms.common.GoogleApiAvailability;

import com.linecorp.lorlevik.notification.fcm.PushMessages;
import com.linecorp.lorlevik.troubleshooting.ui.view.TroubleshootingActivity;

import java.util.List;

import localserver.TroubleshootingHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The troubleshooting screen as the app opens it: from its deep link and from a troubleshooting push's notification;
 * its run against the device's settings, the server's endpoints and the server's test push.
 */
@RunWith(RobolectricTestRunner.class)
public class TroubleshootingScreenTest {
    private AppStarter starter;

    @Before
    public void setUp() throws Exception {
        AppStarter.startServer();
        starter = new AppStarter(RuntimeEnvironment.getApplication());
    }

    @Test
    @Config(shadows = InstalledPlayServicesShadow.class)
    public void deepLinkRunsTheChecklistWithEveryCheckPassedAndKeepsItsRegion() throws Exception {
        // A device with Google Play services, up to date.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        playServices.applicationInfo = new ApplicationInfo();
        playServices.applicationInfo.packageName = playServices.packageName;
        playServices.setLongVersionCode(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        TroubleshootingHandler server = AppStarter.startServer().troubleshooting();
        int pushesBefore = server.sentTestPushes().size();
        Activity screen = starter.start(starter.launchIntent("lorlevik://user-setting/notifications/trouble-shooting?region=KR", null), 300);
        assertTrue(String.valueOf(screen), screen instanceof TroubleshootingActivity);
        assertEquals("KR", screen.getIntent().getStringExtra("extra_region"));

        // The server's test push reaches the app through the push stand-in, and every row passes.
        ResultState result = run(screen);
        String shown = ComposeScreen.texts(screen);
        assertTrue(shown, result.isAllPassed());
        assertEquals(pushesBefore + 1, server.sentTestPushes().size());
        assertFalse(shown, shown.contains("Still not fixed?"));
        assertEquals("KR", awaitRegion(screen, "KR"));

        // A later visit without a region (as a troubleshooting push's notification opens it) reads the stored one.
        Activity later = starter.start(new Intent(RuntimeEnvironment.getApplication(), TroubleshootingActivity.class), 300);
        ComposeScreen.settle();
        ComposeScreen.click(later, "Run test");
        assertEquals("KR", awaitRegion(later, "KR"));

    }

    @Test
    public void aSilentChannelAndNotificationsMutedOnTheServerShowTheirTextsAndNoTestPushIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user turned the app's notification channel down to low importance: notifications come silently.
        app.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                NotificationDisplayUtility.channelType.getId(), "General", NotificationManager.IMPORTANCE_LOW));
        TroubleshootingHandler server = AppStarter.startServer().troubleshooting();
        server.setNotificationSetting(true, true);
        try {
            int pushesBefore = server.sentTestPushes().size();
            Activity screen = starter.start(new Intent(app, TroubleshootingActivity.class), 300);

            ResultState result = run(screen);
            assertTrue(result.isStillNotFixed());
            String shown = ComposeScreen.texts(screen);
            assertTrue(shown, shown.contains("Notifications are silent. Turn on sound."));
            assertFalse(shown, shown.contains("Turn on pop-up notifications."));
            assertTrue(shown, shown.contains("Notifications are muted."));
            // The muted row blocks the test push.
            assertEquals(pushesBefore, server.sentTestPushes().size());
        } finally {
            server.setNotificationSetting(true, false);
        }
    }

    private static TroubleshootingMainViewModel viewModel(Activity screen) {
        return new ViewModelProvider((TroubleshootingActivity) screen).get(TroubleshootingMainViewModel.class);
    }

    /** Runs the test from the start page and lets it go on (its checks take a second each) until it ended. */
    private static ResultState run(Activity screen) throws InterruptedException {
        ComposeScreen.settle();
        ComposeScreen.click(screen, "Run test");
        ComposeScreen.settle();
        TroubleshootingMainViewModel viewModel = viewModel(screen);
        for (int i = 0; i < 500 && !viewModel.getResultFlow().getValue().isCompleted(); i++) {
            ComposeScreen.settle();
            Thread.sleep(20);
        }
        ComposeScreen.settle();
        assertTrue("the run did not end", viewModel.getResultFlow().getValue().isCompleted());
        return viewModel.getResultFlow().getValue();
    }

    /** The region the screen's view model took; it is stored on an IO thread first, so this waits in real time too. */
    private static String awaitRegion(Activity screen, String expected) throws InterruptedException {
        TroubleshootingMainViewModel viewModel = viewModel(screen);
        for (int i = 0; i < 100 && !viewModel.getRegion().equals(expected); i++) {
            ComposeScreen.settle();
            Thread.sleep(50);
        }
        return viewModel.getRegion();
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
