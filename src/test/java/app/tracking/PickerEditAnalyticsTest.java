package app.tracking;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.aldatro.MediaUtils;
import app.plugin.MediaPickerHost;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The picker's edit events: the app's picker host (found among the shipped hosts) logs an edit
 * step done as edit_<type>_data and an edit button as select_edit_<type>_button followed by its
 * screen, through the application's analytics logger.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerEditAnalyticsTest {
    @Test
    public void editDoneAndEditButtonReachAnalytics() {
        Application app = RuntimeEnvironment.getApplication();
        MediaPickerHost host = MediaUtils.getOrCreate(app, MediaPickerHost.KEY);
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(app).events;
        int before = events.size();

        host.logEvent("line.gallery.edit.click", params("crop.rotate_done", "image"));
        host.logEvent("line.gallery.edit.click", params("text_edit", "video"));
        host.logEvent("line.gallery.edit.click", params("unknown_target", "image"));

        List<FirebaseAnalytics.Event> logged = events.subList(before, events.size());
        assertEquals(3, logged.size());
        assertEquals("edit_image_data", logged.get(0).name);
        assertEquals("croprotate", logged.get(0).params.getString("item_name"));
        assertEquals("select_edit_video_button", logged.get(1).name);
        assertEquals("text", logged.get(1).params.getString("item_name"));
        assertEquals("screen_event", logged.get(2).name);
        assertEquals("media_picker_text", logged.get(2).params.getString("screen_name"));
    }

    private static Map<String, String> params(String clickTarget, String mediaType) {
        Map<String, String> params = new HashMap<>();
        params.put("clickTarget", clickTarget);
        params.put("mediaType", mediaType);
        return params;
    }
}
