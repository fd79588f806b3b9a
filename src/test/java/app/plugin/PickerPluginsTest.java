package app.plugin;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.aldatro.MediaUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The picker's host plug-ins are found through ServiceLocator from the app's fixed lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerPluginsTest {
    @Test
    public void editorFeatureIsTheAppsDefaultAndSharedPerApplication() {
        Application app = RuntimeEnvironment.getApplication();
        Object feature = MediaUtils.getOrCreate(app, EditorFeature.instance);
        assertTrue(feature instanceof DefaultEditorFeature);
        assertSame(feature, MediaUtils.getOrCreate(app, EditorFeature.instance));
    }
}
