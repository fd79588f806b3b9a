package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import al.MediaPicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.aldatro.MediaDetailFragment;

import app.gallery.folder.GridPickerTest;
import app.gallery.folder.MediaGridFragment;
import app.permission.PermissionSet;

import com.linecorp.line.media.picker.DescriptorImageDecoderShadow;
import com.linecorp.line.media.picker.DeviceMediaStore;
import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.lorlevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Checking photos in the grid numbers them, counts them in the bottom bar, refuses one past the limit with its message, renumbers them on an uncheck and counts them in their album; the selected strip reorders them by drag and opens a tapped one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DescriptorImageDecoderShadow.class) // the grid's thumbnails decode as on a device
public class PickerSelectionTest {
    private MediaPickerActivity picker;
    private ViewGroup grid;
    /** The device's photos as the grid shows them, newest first, after the camera tile. */
    private final Uri[] photos = new Uri[4];

    /** Opens the picker on three device photos, at most two picked. */
    private void openGrid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionSet.MEDIA_PERMISSIONS);
        shadowOf(app).grantPermissions(PermissionSet.STORAGE_PERMISSIONS);
        DeviceMediaStore store = DeviceMediaStore.install();
        for (int taken = 1; taken <= 3; taken++) {
            photos[4 - taken] = store.add("image/jpeg", "Camera", taken * 1000000L, 0);
        }
        MediaPicker.Builder builder = new MediaPicker.Builder(app, MediaPicker.ContentType.ImageOnly);
        builder.maxSelectionCount = 2;
        picker = Robolectric.buildActivity(MediaPickerActivity.class, builder.build()).setup().get();
        GridPickerTest.settle();
        grid = picker.findViewById(R.id.media_content_recyclerview);
    }

    private CheckBox checkBox(int cell) {
        return grid.getChildAt(cell).findViewById(R.id.media_content_item_check_box);
    }

    /** Taps the check box of the grid's [cell]. */
    private void tapCheckBox(int cell) throws InterruptedException {
        grid.getChildAt(cell).findViewById(R.id.media_content_item_check_box_viewgroup).performClick();
        GridPickerTest.settle();
    }

    /** Checks the grid's [cell]: the photo opens in the detail view, and Back returns to the grid. */
    private void check(int cell) throws InterruptedException {
        tapCheckBox(cell);
        picker.onBackPressed();
        GridPickerTest.settle();
    }

    private MediaGridFragment gridFragment() {
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof MediaGridFragment) {
                return (MediaGridFragment) f;
            }
        }
        throw new AssertionError("no grid");
    }

    @Test
    public void checkingNumbersItemsAndCountsThemInTheBottomBar() throws Exception {
        openGrid();
        check(1);
        check(2);
        // A third photo is past the limit: refused with the policy's message.
        tapCheckBox(3);
        assertEquals(picker.getString(R.string.gallery_picker_max_media_alert, 2),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals("1", checkBox(1).getText().toString());
        assertEquals("2", checkBox(2).getText().toString());
        assertFalse(checkBox(3).isChecked());
        MediaGridFragment fragment = gridFragment();
        assertEquals("2", fragment.bottomBar.selectedCountText.getText().toString());
        assertEquals(View.VISIBLE, fragment.bottomBar.sendGroup.getVisibility());
        // Unchecking the first renumbers the second.
        ShadowDialog.getLatestDialog().dismiss();
        tapCheckBox(1);
        assertFalse(checkBox(1).isChecked());
        assertEquals("1", checkBox(2).getText().toString());
        assertEquals("1", fragment.bottomBar.selectedCountText.getText().toString());
        // The albums count the picked items of each: Camera holds the one still picked.
        picker.findViewById(R.id.media_header_title_viewgroup).performClick();
        GridPickerTest.settle();
        ViewGroup albums = picker.findViewById(R.id.media_folder_recyclerview);
        View camera = albums.getChildAt(1); // after "All"
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.media_folder_item_title_textview)).getText().toString());
        assertEquals("1", ((TextView) camera.findViewById(R.id.media_folder_item_selected_count_textview)).getText().toString());
    }

    @Test
    public void theSelectedStripReordersByDragAndOpensATappedItem() throws Exception {
        openGrid();
        check(1);
        check(2);
        // Two picked items open the strip; a long press on the first drags it past the second.
        RecyclerView strip = gridFragment().selectedBar.getRootView().findViewById(R.id.media_picker_main_selected_item_box_recyclerview);
        View cell = strip.getChildAt(0);
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        cell.findViewById(R.id.box_list_item_image).performLongClick();
        for (int step = 1; step <= 8; step++) {
            strip.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x + step * cell.getWidth() / 4f, y, 0));
            GridPickerTest.settle();
        }
        strip.draw(new Canvas(Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888))); // a frame of the drag
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x + 2 * cell.getWidth(), y, 0));
        GridPickerTest.settle();
        // The grid's check boxes show the new order.
        assertEquals("2", checkBox(1).getText().toString());
        assertEquals("1", checkBox(2).getText().toString());
        // A tap on the strip's second item opens it in the detail view.
        strip.getChildAt(1).findViewById(R.id.box_list_item_image).performClick();
        GridPickerTest.settle();
        MediaDetailFragment detail = null;
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof MediaDetailFragment) {
                detail = (MediaDetailFragment) f;
            }
        }
        assertEquals(photos[1].toString(), detail.currentItem.contentUri);
    }
}
