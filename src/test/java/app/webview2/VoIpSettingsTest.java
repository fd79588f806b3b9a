package app.webview2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.bridge.JsEventDispatcher;
import app.bridge.PageReplies;

import call.AudioCallMode;
import call.CallSettings;
import call.VideoCallQuality;

import com.linecorp.andromeda.MediaEngine;
import com.linecorp.lorlevik.voip.CallSettingsStorage;
import com.linecorp.lorlevik.voip.settings.CallSettingsApplier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoIpSettingsTest {
    @Test
    public void getVoIPSettingsRepliesTheSavedSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CallSettingsStorage storage = new CallSettingsStorage(app);
        CallSettings saved = new CallSettings(false, AudioCallMode.AUDIO_MODE_NORMAL, true, true, VideoCallQuality.VIDEO_QUALITY_VGA);
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> storage.saveCallSettings(saved, cont));
        PageReplies page = new PageReplies();
        JsEventDispatcher dispatcher = new JsEventDispatcher(Arrays.asList(new GetVoIpSettingsHandler(storage, page)));

        dispatcher.dispatch("getVoIPSettings", "cb-3", "{}");

        JSONObject reply = page.await(0);
        assertEquals("updated_voip_settings", reply.getString("type"));
        assertEquals("cb-3", reply.getString("callbackId"));
        JSONObject data = reply.getJSONObject("data");
        assertFalse(data.getBoolean("enableFullHDVoice"));
        assertEquals("AUDIO_MODE_NORMAL", data.getString("audioCallMode"));
        assertTrue(data.getBoolean("useOpenSL"));
        assertTrue(data.getBoolean("enableHighQualityVideo"));
        assertEquals("VIDEO_QUALITY_VGA", data.getString("videoCallQuality"));
    }

    @Test
    public void setVoIPSettingsSavesAPartialUpdateAppliesItAndReplies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CallSettingsStorage storage = new CallSettingsStorage(app);
        List<CallSettings> applied = new ArrayList<>();
        PageReplies page = new PageReplies();
        JsEventDispatcher dispatcher = new JsEventDispatcher(Arrays.asList(new SetVoIpSettingsHandler(storage,
                (settings, cont) -> { applied.add(settings); CallSettingsApplier.apply(settings, app); return Unit.INSTANCE; }, page)));

        dispatcher.dispatch("setVoIPSettings", "cb-4", "{\"audioCallMode\":\"AUDIO_MODE_NORMAL\",\"videoCallQuality\":\"VIDEO_QUALITY_HD\"}");

        JSONObject reply = page.await(0);
        assertEquals("updated_voip_settings", reply.getString("type"));
        // Keys the page left out keep the defaults.
        CallSettings expected = new CallSettings(true, AudioCallMode.AUDIO_MODE_NORMAL, true, null, VideoCallQuality.VIDEO_QUALITY_HD);
        assertEquals(Arrays.asList(expected), applied);
        assertEquals(expected, BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> storage.retrieveCallSettings(cont)));
        assertTrue(reply.getJSONObject("data").isNull("enableHighQualityVideo"));
        // The page's AUDIO_MODE_NORMAL reached the engine's audio config as the normal mode (0).
        assertEquals(0, MediaEngine.audioConfig.getMode());
    }
}
