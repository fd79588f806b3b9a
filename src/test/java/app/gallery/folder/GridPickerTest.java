/*
 * Robolectric tests of the media picker's gallery grid and album list, run against a
 * DeviceMediaStore installed for each test. setUp grants read access to images and videos, then
 * each test fills the store, builds MediaPickerActivity from a MediaPicker.Builder for all content
 * types and lets loading finish with settle before reading views by resource id. In the all-items
 * grid, position 0 is the camera tile, so items start at 1. Two tests keep the ActivityController
 * to send the activity to the background and back and check what the reloads do.
 */
package app.gallery.folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import al.MediaPicker;

import app.mediaedit.DetailController;

import com.linecorp.line.media.picker.DescriptorImageDecoderShadow;
import com.linecorp.line.media.picker.DeviceMediaStore;
import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.line.media.picker.base.item.MediaItemList;
import com.linecorp.lorlevik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * The picker's grid lists the gallery newest first with its GIF and duration badges, or the empty state with the camera
 * link; the header's albums show their covers and counts, and the one tapped fills the grid and takes in a photo added
 * to the gallery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DescriptorImageDecoderShadow.class) // the grid's thumbnails decode as on a device
public class GridPickerTest {
    private Application app;
    /**
     * Holds the gallery the picker reads; adding to it while a picker is open is how a newly
     * arriving photo is simulated.
     */
    private DeviceMediaStore store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any picker is built, so every test starts with gallery read access;
        // camera access is left to the one test that needs it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // emptyGalleryOffersTheCamera adds nothing and expects the empty state, so the installed
        // store starts with no items.
        store = DeviceMediaStore.install();
    }

    /**
     * Five rounds of a 200 ms real sleep followed by a main-looper drain, about one second in all:
     * loading done on other threads needs wall time to post its result, and each drain runs what
     * has been posted so far.
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * setup() creates, starts and resumes the picker in one call; settle then lets the gallery
     * query reach the grid.
     */
    private MediaPickerActivity openPicker() throws InterruptedException {
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class,
                new MediaPicker.Builder(app, MediaPicker.ContentType.ALL).build()).setup().get();
        settle();
        return picker;
    }

    /**
     * Reads the visibility of one view inside a grid cell; an id missing from the cell gives a
     * null view, and the call then throws and fails the test.
     */
    private static int shown(ViewGroup cell, int id) {
        return cell.findViewById(id).getVisibility();
    }

    @Test
    public void gridShowsTheGalleryNewestFirstWithBadges() throws Exception {
        // Inserted out of order on purpose: the third value decides the position, largest first,
        // so the grid should read GIF (3000000), video (2000000), photo (1000000).
        store.add("image/jpeg", "Camera", 1000000L, 0);
        store.add("image/gif", "Download", 3000000L, 0);
        store.add("video/mp4", "Camera", 2000000L, 5000);
        MediaPickerActivity picker = openPicker();

        ViewGroup grid = picker.findViewById(R.id.media_content_recyclerview);
        assertEquals(4, grid.getChildCount()); // the camera tile, then the three items
        ViewGroup gif = (ViewGroup) grid.getChildAt(1);
        ViewGroup video = (ViewGroup) grid.getChildAt(2);
        ViewGroup photo = (ViewGroup) grid.getChildAt(3);
        assertEquals(View.VISIBLE, shown(gif, R.id.media_content_gif_type_mark));
        assertEquals(View.GONE, shown(gif, R.id.media_content_item_duration_textview));
        assertEquals(View.VISIBLE, shown(video, R.id.media_content_item_duration_textview));
        // The duration 5000 shows as "0:05": the fourth argument is in milliseconds, shown as
        // minutes and two-digit seconds.
        assertEquals("0:05", ((TextView) video.findViewById(R.id.media_content_item_duration_textview)).getText().toString());
        assertEquals(View.GONE, shown(video, R.id.media_content_item_disable_dimmed)); // a short video is usable
        assertEquals(View.GONE, shown(photo, R.id.media_content_gif_type_mark));
        assertEquals(View.GONE, shown(photo, R.id.media_content_item_duration_textview));
        assertEquals(View.GONE, shown(photo, R.id.media_content_item_type_360));
    }

    @Test
    public void aPanoramaPhotoShowsThe360Badge() throws Exception {
        // The panorama is the only item, so it sits right after the camera tile at index 1.
        store.addPanorama("Camera", 1000000L);
        ViewGroup grid = openPicker().findViewById(R.id.media_content_recyclerview);
        assertEquals(View.VISIBLE, shown((ViewGroup) grid.getChildAt(1), R.id.media_content_item_type_360));
    }

    @Test
    public void albumsShowCoversAndCountsAndTheOneShownTakesInANewPhoto() throws Exception {
        // Two items in Camera and one in Download, which gives the expected counts below: All 3,
        // All videos 1, Camera 2, Download 1.
        store.add("image/jpeg", "Camera", 1000000L, 0);
        store.add("video/mp4", "Camera", 2000000L, 5000);
        store.add("image/gif", "Download", 3000000L, 0);
        ActivityController<MediaPickerActivity> opened = Robolectric.buildActivity(MediaPickerActivity.class,
                new MediaPicker.Builder(app, MediaPicker.ContentType.ALL).build()).setup();
        settle();
        MediaPickerActivity picker = opened.get();
        // The header opens the albums with their covers and counts, the one shown checked.
        picker.findViewById(R.id.media_header_title_viewgroup).performClick();
        // Lets the album list load its rows and cover images before they are read.
        settle();
        ViewGroup albums = picker.findViewById(R.id.media_folder_recyclerview);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.bucket_container).getVisibility());
        // Each row is a title and a count in list order; index 2 is the Camera row that is tapped
        // below.
        String[][] expected = {{"All", "3"}, {"All videos", "1"}, {"Camera", "2"}, {"Download", "1"}};
        for (int i = 0; i < expected.length; i++) {
            View row = albums.getChildAt(i);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.media_folder_item_title_textview)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.media_folder_item_count_textview)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.media_folder_last_taken_item_imageview)).getDrawable());
        }
        // Only row 0 is checked for the tick, since All is what the grid shows before any album is
        // picked.
        assertEquals(View.VISIBLE, shown((ViewGroup) albums.getChildAt(0), R.id.media_folder_last_taken_item_check_imageview));
        albums.getChildAt(2).performClick(); // Camera
        settle();
        // The header title follows the album that was picked.
        assertEquals("Camera", ((TextView) picker.findViewById(R.id.media_header_title_textview)).getText().toString());
        // The picker goes to the background and back (the camera app was opened), then a photo arrives.
        opened.pause().stop().restart().start().resume();
        // Settled after the full pause, stop, restart, start and resume cycle, so the counts below
        // read the grid as it stands on return.
        settle();
        ViewGroup grid = picker.findViewById(R.id.media_content_recyclerview);
        assertEquals(2, grid.getChildCount());
        // The largest third value so far, added to the Camera album that is shown, while the
        // picker is in front.
        store.add("image/jpeg", "Camera", 4000000L, 0);
        settle();
        // One more child than before, with no further lifecycle pass, so the open grid took in the
        // change to the store.
        assertEquals(3, grid.getChildCount());
    }

    @Test
    public void listsReplacedByReloadsAreReleased() throws Exception {
        store.add("image/jpeg", "Camera", 1000000L, 0);
        ActivityController<MediaPickerActivity> opened = Robolectric.buildActivity(MediaPickerActivity.class,
                new MediaPicker.Builder(app, MediaPicker.ContentType.ALL).build()).setup();
        settle();
        // The presenter's view controller holds the current item list; the first one is kept so it
        // can be checked after the reloads.
        DetailController<?> picker = (DetailController<?>) opened.get().getPresenter().viewController;
        MediaItemList firstShown = picker.itemList;
        assertEquals(1, firstShown.size());
        // Back from the background twice: each start and resume loads the gallery again.
        opened.pause().stop().restart().start().resume();
        // Each background-and-back cycle is settled before the next, so both reloads finish.
        settle();
        opened.pause().stop().restart().start().resume();
        settle();
        assertEquals(0, firstShown.size()); // its cursor is closed
        // The list now held still reports the one photo, so the reloads replaced the list rather
        // than losing the item.
        assertEquals(1, picker.itemList.size());
        assertEquals(2, ((ViewGroup) opened.get().findViewById(R.id.media_content_recyclerview)).getChildCount()); // the camera tile, then the photo
    }

    @Test
    public void emptyGalleryOffersTheCamera() throws Exception {
        // Camera access is granted only here, with nothing added to the store, so the empty state
        // can offer its camera link.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity picker = openPicker();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.media_error_view).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.media_content_recyclerview).getVisibility());
        TextView camera = picker.findViewById(R.id.media_error_launch_camera_textview);
        assertEquals(View.VISIBLE, camera.getVisibility());
        camera.performClick();
        settle();
        // Robolectric records started activities instead of launching them, so the chooser the
        // link started is read back here, wrapping an image-capture intent.
        Intent chooser = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
