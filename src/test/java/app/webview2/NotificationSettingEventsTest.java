package app.webview2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import app.bridge.JsEventDispatcher;
import app.bridge.PageReplies;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationSettingEventsTest {
    @Test
    public void openNotificationSettingOpensTheAppsNotificationPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JsEventDispatcher dispatcher = new JsEventDispatcher(Arrays.asList(new OpenNotificationSettingEventHandler(activity)));

        dispatcher.dispatch("openNotificationSetting", "cb", "{}");

        PageReplies.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.getAction());
        assertEquals("com.linecorp.lorlevik", intent.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void openSoundSettingOpensTheGeneralChannelsPage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent channelSettings = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "ChannelSettings";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(channelSettings, settingsApp);
        JsEventDispatcher dispatcher = new JsEventDispatcher(Arrays.asList(new OpenSoundSettingEventHandler(activity)));

        dispatcher.dispatch("openSoundSetting", "cb", "{}");

        PageReplies.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.CHANNEL_NOTIFICATION_SETTINGS", intent.getAction());
        assertEquals("com.linecorp.lorlevik.notification.GeneralNotifications", intent.getStringExtra("android.provider.extra.CHANNEL_ID"));
    }

    @Test
    public void getNotificationSettingRepliesEnabledOrNullWhenPermissionCanBeAsked() throws Exception {
        PageReplies page = new PageReplies();
        boolean[] enabled = {true};
        JsEventDispatcher dispatcher = new JsEventDispatcher(Arrays.asList(
                new GetNotificationSettingEventHandler(() -> enabled[0], true, () -> true, page)));

        dispatcher.dispatch("getNotificationSetting", "cb-1", "{}");
        JSONObject reply = page.await(0);
        assertEquals("updated_notification_setting", reply.getString("type"));
        assertEquals("cb-1", reply.getString("callbackId"));
        assertTrue(reply.getJSONObject("data").getBoolean("enabled"));

        // Off, with the permission still to be asked: the page gets an explicit null.
        enabled[0] = false;
        dispatcher.dispatch("getNotificationSetting", "cb-2", "{}");
        assertTrue(page.await(1).getJSONObject("data").isNull("enabled"));
    }
}
