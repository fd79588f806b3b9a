/*
 * Checks that starting the picker activity deletes a cached file aged 25 hours from
 * cache/line_common/media_items and keeps one aged an hour. The test polls with up to 100 rounds
 * of main-looper idle plus a 50 ms sleep, about 5 s, so work posted by the activity has time to
 * finish.
 */
package com.linecorp.line.media.picker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import al.MediaPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each time the picker comes to the front, its cached media files older than a day are deleted. */
@RunWith(RobolectricTestRunner.class)
public class PickerCacheCleanupTest {
    private static File cached(File dir, String name, long ageMillis) throws IOException {
        File file = new File(dir, name);
        // Creates an empty file, or truncates an existing one, so only its timestamp matters.
        new FileOutputStream(file).close();
        // The age is measured back from now. For example, 25 h is 90,000,000 ms, past the one-day
        // limit, and 1 h is well inside it.
        file.setLastModified(System.currentTimeMillis() - ageMillis);
        return file;
    }

    @Test
    public void resumingThePickerDeletesCacheFilesOlderThanADay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "line_common/media_items");
        dir.mkdirs();
        File old = cached(dir, "edited_old.jpg", 25L * 3600 * 1000);
        File fresh = cached(dir, "edited_fresh.jpg", 3600 * 1000);

        Robolectric.buildActivity(MediaPickerActivity.class,
                new MediaPicker.Builder(app, MediaPicker.ContentType.ALL).build()).setup();
        for (int i = 0; i < 100 && old.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(old.exists());
        assertTrue(fresh.exists());
    }
}
