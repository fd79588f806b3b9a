package app.gallery.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import al.MediaPicker;

import com.linecorp.line.media.picker.DeviceMediaStore;
import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.lorlevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picker's header opens the albums with their covers and counts; a tapped album fills the grid. */
@RunWith(RobolectricTestRunner.class)
public class AlbumChooserTest {
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void albumsShowCoversAndCountsAndATappedOneFillsTheGrid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        DeviceMediaStore store = DeviceMediaStore.install();
        store.add("image/jpeg", "Camera", 1000000L, 0);
        store.add("video/mp4", "Camera", 2000000L, 5000);
        store.add("image/gif", "Download", 3000000L, 0);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class,
                new MediaPicker.Builder(app, MediaPicker.ContentType.ALL).build()).setup().get();
        GridPickerTest.settle();

        picker.findViewById(R.id.media_header_title_viewgroup).performClick();
        GridPickerTest.settle();
        ViewGroup albums = picker.findViewById(R.id.media_folder_recyclerview);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.bucket_container).getVisibility());
        String[][] expected = {{"All", "3"}, {"All videos", "1"}, {"Camera", "2"}, {"Download", "1"}};
        for (int i = 0; i < expected.length; i++) {
            View row = albums.getChildAt(i);
            assertEquals(expected[i][0], text(row, R.id.media_folder_item_title_textview));
            assertEquals(expected[i][1], text(row, R.id.media_folder_item_count_textview));
            assertNotNull(((ImageView) row.findViewById(R.id.media_folder_last_taken_item_imageview)).getDrawable());
        }
        // The album shown now is checked.
        assertEquals(View.VISIBLE, albums.getChildAt(0).findViewById(R.id.media_folder_last_taken_item_check_imageview).getVisibility());

        albums.getChildAt(2).performClick();
        GridPickerTest.settle();
        assertEquals("Camera", ((TextView) picker.findViewById(R.id.media_header_title_textview)).getText().toString());
        assertEquals(2, ((ViewGroup) picker.findViewById(R.id.media_content_recyclerview)).getChildCount());
    }
}
