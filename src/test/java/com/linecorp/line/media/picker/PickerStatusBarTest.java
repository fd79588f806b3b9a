/*
 * Builds the image-only picker through Robolectric's full setup lifecycle and checks that its
 * window's status bar colour matches the app's status_bar_color_white_theme colour.
 */
package com.linecorp.line.media.picker;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import al.MediaPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picker takes its status bar colour from the host's settings (AppSettingsStore, DefaultAppHooks here). */
@RunWith(RobolectricTestRunner.class)
public class PickerStatusBarTest {
    @Test
    public void pickerWindowGetsTheHostsStatusBarColour() {
        Application app = RuntimeEnvironment.getApplication();
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class,
                new MediaPicker.Builder(app, MediaPicker.ContentType.ImageOnly).build()).setup().get();
        // The comparison is against the resolved colour int, not the resource id.
        assertEquals(app.getColor(com.linecorp.lorlevik.R.color.status_bar_color_white_theme),
                picker.getWindow().getStatusBarColor());
    }
}
