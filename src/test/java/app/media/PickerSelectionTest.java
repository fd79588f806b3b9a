package app.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import al.MediaPicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.aldatro.MediaDetailFragment;

import app.gallery.folder.GridPickerTest;
import app.gallery.folder.MediaGridFragment;
import app.permission.PermissionSet;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.DescriptorImageDecoderShadow;
import com.linecorp.line.media.picker.DeviceMediaStore;
import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.line.media.picker.base.item.MediaItemList;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Picking photos in the grid numbers them, counts them in the bottom bar, refuses one past the limit with its message, renumbers them on a deselect and counts them in their album; the selected strip reorders them by drag and opens a tapped one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DescriptorImageDecoderShadow.class) // the grid's thumbnails decode as on a device
public class PickerSelectionTest {
    /** Opens the picker on three device photos, at most two picked, and returns its grid. */
    private static MediaGridFragment openGrid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionSet.MEDIA_PERMISSIONS);
        shadowOf(app).grantPermissions(PermissionSet.STORAGE_PERMISSIONS);
        DeviceMediaStore store = DeviceMediaStore.install();
        for (long taken = 1; taken <= 3; taken++) {
            store.add("image/jpeg", "Camera", taken * 1000000L, 0);
        }
        MediaPicker.Builder builder = new MediaPicker.Builder(app, MediaPicker.ContentType.ImageOnly);
        builder.maxSelectionCount = 2;
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, builder.build()).setup().get();
        GridPickerTest.settle();
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof MediaGridFragment) {
                return (MediaGridFragment) f;
            }
        }
        throw new AssertionError("no grid");
    }

    @Test
    public void selectingNumbersItemsAndCountsThemInTheBottomBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaGridFragment grid = openGrid();
        MediaPickerActivity picker = (MediaPickerActivity) grid.requireActivity();
        MediaItemManager items = picker.getPresenter().viewController.presenter.repository;
        // The grid's photos, as its cells hand them over when tapped.
        MediaItemList shown = grid.contentsAdapter.mediaItems;
        PickerMediaItem first = shown.get(0), second = shown.get(1);
        assertEquals(0, items.selectMediaItemDefault(picker, first));
        assertEquals(1, items.selectMediaItemDefault(picker, second));
        // A third photo is past the limit: refused with the policy's message.
        assertEquals(-1, items.selectMediaItemDefault(picker, shown.get(2)));
        GridPickerTest.settle();
        assertEquals(app.getString(com.linecorp.lorlevik.R.string.gallery_picker_max_media_alert, 2),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals("2", grid.bottomBar.selectedCountText.getText().toString());
        assertEquals(View.VISIBLE, grid.bottomBar.sendGroup.getVisibility());
        // Deselecting the first renumbers the second.
        items.deselectMediaItem2(first, true);
        GridPickerTest.settle();
        assertEquals(0, second.selectedIndex);
        assertEquals("1", grid.bottomBar.selectedCountText.getText().toString());
        // The albums count the picked items of each: Camera holds the one still picked.
        picker.findViewById(com.linecorp.lorlevik.R.id.media_header_title_viewgroup).performClick();
        GridPickerTest.settle();
        android.view.ViewGroup albums = picker.findViewById(com.linecorp.lorlevik.R.id.media_folder_recyclerview);
        View camera = albums.getChildAt(1); // after "All"
        assertEquals("Camera", ((TextView) camera.findViewById(com.linecorp.lorlevik.R.id.media_folder_item_title_textview)).getText().toString());
        assertEquals("1", ((TextView) camera.findViewById(com.linecorp.lorlevik.R.id.media_folder_item_selected_count_textview)).getText().toString());
    }

    @Test
    public void theSelectedStripReordersByDragAndOpensATappedItem() throws Exception {
        MediaGridFragment grid = openGrid();
        MediaPickerActivity picker = (MediaPickerActivity) grid.requireActivity();
        MediaItemManager items = grid.presenter.repository;
        PickerMediaItem first = grid.contentsAdapter.mediaItems.get(0), second = grid.contentsAdapter.mediaItems.get(1);
        items.selectMediaItemDefault(picker, first);
        items.selectMediaItemDefault(picker, second);
        GridPickerTest.settle();
        // Two picked items open the strip; a long press on the first drags it past the second.
        RecyclerView strip = grid.selectedBar.getRootView().findViewById(com.linecorp.lorlevik.R.id.media_picker_main_selected_item_box_recyclerview);
        View cell = strip.getChildAt(0);
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        cell.findViewById(com.linecorp.lorlevik.R.id.box_list_item_image).performLongClick();
        for (int step = 1; step <= 8; step++) {
            strip.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x + step * cell.getWidth() / 4f, y, 0));
            GridPickerTest.settle();
        }
        strip.draw(new Canvas(Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888))); // a frame of the drag
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x + 2 * cell.getWidth(), y, 0));
        GridPickerTest.settle();
        assertEquals(Arrays.asList(second, first), new ArrayList<>(items.selectedItems.values()));
        assertEquals(0, second.selectedIndex);
        assertEquals(1, first.selectedIndex);
        // A tap on the strip's second item opens it in the detail view.
        strip.getChildAt(1).findViewById(com.linecorp.lorlevik.R.id.box_list_item_image).performClick();
        GridPickerTest.settle();
        MediaDetailFragment detail = null;
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof MediaDetailFragment) {
                detail = (MediaDetailFragment) f;
            }
        }
        assertEquals(first.id, detail.currentItem.id);
    }
}
