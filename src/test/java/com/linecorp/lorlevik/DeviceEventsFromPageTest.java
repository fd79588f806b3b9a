/*
 * Robolectric tests that drive the app through its page bridge. Each test starts the app with
 * postFromThePage and sends further page events with post. It then waits with
 * PageReplies.idleUntil or awaitScript for either the callback reply the page would get or a
 * change on a shadowed system service. The notification tests share one NotificationManager and
 * the general channel, which turnOffTheGeneralChannel switches off so that answers can be checked
 * against the channel rather than the permission. Started settings screens are found with
 * nextStarted, which drains started activities until one with the wanted action appears.
 */
package com.linecorp.lorlevik;

import static com.linecorp.lorlevik.BridgeFromPageTest.post;
import static com.linecorp.lorlevik.BridgeFromPageTest.postFromThePage;
import static com.linecorp.lorlevik.BridgeFromPageTest.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.Ringtone;
import android.os.Vibrator;

import app.bridge.JsEventDispatcher;
import app.bridge.PageReplies;
import app.webview.RingtonePlayer;
import app.webview2.StopSoundEventHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

/**
 * The page's events that reach the device through the app's own bridge: notifications and their
 * settings, sound and vibration, and the store's review.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceEventsFromPageTest {
    /**
     * Channel id read back from the manager and reused by the tests, so the app must already have
     * created this channel by the time postFromThePage returns.
     */
    private static final String GENERAL = "com.linecorp.lorlevik.notification.GeneralNotifications";
    /**
     * Compared with the first permission the screen requested, then granted on the shadow
     * application.
     */
    private static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";

    /**
     * Notifications posted and channels read through this manager are the ones the assertions
     * expect the app to see.
     */
    private final NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    @Test
    public void allowNotificationAsksThePermissionAndAnswersWhetherTheChannelsAreOn() throws Exception {
        AppStarter starter = postFromThePage("allowNotification", "cb-1", "");
        // The permission request follows the page event asynchronously, so the test waits until
        // the shadow activity has recorded one before reading it.
        PageReplies.idleUntil(() -> shadowOf(starter.screen).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(starter.screen).getLastRequestedPermission();
        assertEquals(POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        // The shadow grant comes before the result callback so that later permission checks pass;
        // the callback alone only delivers the answer.
        shadowOf(starter.application).grantPermissions(POST_NOTIFICATIONS);
        starter.screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // awaitScript waits up to 10 s for the script carrying callback cb-1, and reply parses it
        // as JSON with a data object.
        assertTrue(reply(starter.awaitScript("cb-1", 10_000)).getJSONObject("data").getBoolean("granted"));

        // The answer is the channels', not the permission's: granted, with a channel off, is no.
        turnOffTheGeneralChannel();
        // Sent to the app that is already running, so the permission granted above still holds.
        post(starter, "allowNotification", "cb-2", "");
        JSONObject reply = reply(starter.awaitScript("cb-2", 10_000));
        assertEquals("notification_authorization_request_finished", reply.getString("type"));
        assertFalse(reply.getJSONObject("data").getBoolean("granted"));
    }

    @Test
    public void getNotificationSettingWithAChannelOffAnswersNotEnabled() throws Exception {
        // readyWebApp only brings the app up; its reply is never checked.
        AppStarter starter = postFromThePage("readyWebApp", "cb-3", "");
        turnOffTheGeneralChannel();

        post(starter, "getNotificationSetting", "cb-4", "");
        // Off while the permission can still be asked: an explicit null.
        assertTrue(reply(starter.awaitScript("cb-4", 10_000)).getJSONObject("data").isNull("enabled"));

        // With the rationale flag false the reply holds null; setting it true makes the same
        // channel-off state answer an explicit false.
        shadowOf(starter.application.getPackageManager()).setShouldShowRequestPermissionRationale(POST_NOTIFICATIONS, true);
        post(starter, "getNotificationSetting", "cb-5", "");
        assertFalse(reply(starter.awaitScript("cb-5", 10_000)).getJSONObject("data").getBoolean("enabled"));
    }

    @Test
    public void dismissNotificationsClearsTheThreadsNotificationsThenAll() throws Exception {
        AppStarter starter = postFromThePage("readyWebApp", "cb-6", "");
        // Three notifications: two tagged thread-1 and one tagged thread-2. Each id is the active
        // count plus one (1, 2, 3), so no post replaces another.
        for (String thread : new String[] {"thread-1", "thread-1", "thread-2"}) {
            notifications.notify(thread, notifications.getActiveNotifications().length + 1, new Notification.Builder(starter.application, GENERAL)
                    .setSmallIcon(android.R.drawable.ic_dialog_info).build());
        }

        // The last argument is a JSON fragment spliced after the message's other fields, which is
        // why it starts with a comma.
        post(starter, "dismissNotifications", "cb-7", ",\"threadId\":\"thread-1\"");
        // Removing both thread-1 notifications leaves exactly one, which must be the thread-2 one.
        PageReplies.idleUntil(() -> notifications.getActiveNotifications().length == 1);
        assertEquals("thread-2", notifications.getActiveNotifications()[0].getTag());

        // With no threadId the same event clears every remaining notification.
        post(starter, "dismissNotifications", "cb-8", "");
        PageReplies.idleUntil(() -> notifications.getActiveNotifications().length == 0);
    }

    @Test
    public void openNotificationAndSoundSettingOpenTheAppsAndTheGeneralChannelsSettings() throws Exception {
        AppStarter starter = postFromThePage("openNotificationSetting", "cb-9", "");
        Intent appSettings = nextStarted(starter, "android.settings.APP_NOTIFICATION_SETTINGS");
        assertEquals("com.linecorp.lorlevik", appSettings.getStringExtra("android.provider.extra.APP_PACKAGE"));

        // The device's settings app, which has a page for each channel.
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "ChannelSettings";
        // Without this resolve info the channel settings intent would not resolve on the host, and
        // the test needs the app to start it.
        shadowOf(starter.application.getPackageManager()).addResolveInfoForIntent(new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS"), settingsApp);
        post(starter, "openSoundSetting", "cb-10", "");
        Intent channelSettings = nextStarted(starter, "android.settings.CHANNEL_NOTIFICATION_SETTINGS");
        assertEquals(GENERAL, channelSettings.getStringExtra("android.provider.extra.CHANNEL_ID"));
    }

    @Test
    public void playVibrationVibratesHalfASecondUnlessTheRingerIsSilent() throws Exception {
        ShadowVibrator vibrator = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class));
        AppStarter starter = postFromThePage("playVibration", "cb-11", "");
        PageReplies.idleUntil(vibrator::isVibrating);
        // The page's vibration asks for 500 ms.
        assertEquals(500L, vibrator.getMilliseconds());

        // Resetting clears the first vibration, so isVibrating reflects only the second request.
        vibrator.reset();
        starter.application.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        post(starter, "playVibration", "cb-12", "");
        // The silent case has no change to wait for, so the looper is idled for about 400 ms (20
        // rounds of 20 ms) before the test asserts that nothing vibrated.
        for (int i = 0; i < 20; i++) {
            starter.idle();
            Thread.sleep(20);
        }
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void playSoundPlaysTheGeneralChannelsSoundUntilStopSound() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppStarter starter = postFromThePage("readyWebApp", "cb-13", "");
        // The device's sound file behind the channel's sound, as its media player knows it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, notifications.getNotificationChannel(GENERAL).getSound()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The device's ringer volume (the host starts every stream muted, and a muted ringtone does not play).
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // The player is taken from the StopSoundEventHandler among the dispatcher's handlers; if
        // several match, the last one wins.
        RingtonePlayer player = null;
        for (JsEventDispatcher.EventHandler handler : BridgeFromPageTest.webAppFragment(starter).getJsEventDispatcher().getHandlers()) {
            if (handler instanceof StopSoundEventHandler) {
                player = ((StopSoundEventHandler) handler).ringtonePlayer;
            }
        }
        // The loop reassigns player, so lambdas cannot capture it; this effectively final copy is
        // what they read.
        RingtonePlayer sounds = player;

        post(starter, "playSound", "cb-14", "");
        // playSound fills in the player's ringtone field, and stopSound later sets it back to
        // null.
        PageReplies.idleUntil(() -> sounds.ringtone != null);
        Ringtone playing = sounds.ringtone;
        assertTrue(playing.isPlaying());

        post(starter, "stopSound", "cb-15", "");
        PageReplies.idleUntil(() -> sounds.ringtone == null);
        // The kept reference checks that the ringtone itself stopped, not just that the player
        // dropped it.
        assertFalse(playing.isPlaying());
    }

    @Test
    public void requestReviewAsksPlaysInAppReviewForTheApp() throws Exception {
        // No reply is awaited; the only sign of the request is the library's log line naming the
        // package.
        postFromThePage("requestReview", "cb-16", "");
        // This host has no Play Store, so Play's review library stops after its request, which it logs.
        PageReplies.idleUntil(() -> ShadowLog.getLogsForTag("PlayCore").stream()
                .anyMatch(log -> log.msg.endsWith("requestInAppReview (com.linecorp.lorlevik)")));
    }

    /** The user turns the app's general channel off in the device's settings. */
    private void turnOffTheGeneralChannel() {
        // Registering the channel again under the same id stores the lowered importance in the
        // shadowed manager.
        NotificationChannel general = notifications.getNotificationChannel(GENERAL);
        general.setImportance(NotificationManager.IMPORTANCE_NONE);
        notifications.createNotificationChannel(general);
    }

    /**
     * Polls the shadow application's started activities until one with the given action appears,
     * and returns it.
     */
    private static Intent nextStarted(AppStarter starter, String action) throws InterruptedException {
        Intent[] started = {null};
        PageReplies.idleUntil(() -> {
            Intent next = shadowOf(starter.application).getNextStartedActivity();
            // Each poll takes one started intent. Intents with another action are dropped, and an
            // earlier match is kept once found.
            started[0] = next != null && action.equals(next.getAction()) ? next : started[0];
            return started[0] != null;
        });
        // The one-element array lets the lambda pass its match out, since a lambda cannot assign a
        // local variable.
        return started[0];
    }
}
