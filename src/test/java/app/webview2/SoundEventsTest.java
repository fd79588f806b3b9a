package app.webview2;


import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import app.bridge.JsEventDispatcher;
import app.bridge.PageReplies;
import app.notification2.NotificationChannelType;
import app.webview.RingtonePlayer;

import android.provider.Settings;

import java.util.Arrays;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** playSound plays the general channel's sound; stopSound stops it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoundEventsTest {
    @Test
    public void playSoundThenStopSound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                NotificationChannelType.GENERAL.channelId, "Messages", NotificationManager.IMPORTANCE_HIGH));
        // The channel's sound, as the media player here knows it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        RingtonePlayer player = new RingtonePlayer(app);
        JsEventDispatcher dispatcher = new JsEventDispatcher(Arrays.asList(
                new PlaySoundEventHandler(app, player), new StopSoundEventHandler(player)));

        dispatcher.dispatch("playSound", "cb", "{}");
        PageReplies.idleUntil(() -> player.ringtone != null);

        dispatcher.dispatch("stopSound", "cb", "{}");
        PageReplies.idleUntil(() -> player.ringtone == null);
    }
}
