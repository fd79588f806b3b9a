package app.webview2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import app.bridge.JsEventDispatcher;
import app.bridge.PageReplies;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayVibrationTest {
    @Test
    public void vibratesHalfASecondUnlessSilent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        JsEventDispatcher dispatcher = new JsEventDispatcher(Arrays.asList(new PlayVibrationEventHandler(app)));

        dispatcher.dispatch("playVibration", "cb", "{}");
        PageReplies.idleUntil(vibrator::isVibrating);
        assertEquals(500L, vibrator.getMilliseconds());

        vibrator.reset();
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        dispatcher.dispatch("playVibration", "cb", "{}");
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(vibrator.isVibrating());
    }
}
