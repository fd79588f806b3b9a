package app.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import al.MediaPicker;

import androidx.fragment.app.Fragment;

import app.gallery.folder.GridPickerTest;
import app.gallery.folder.MediaGridFragment;
import app.permission.PermissionSet;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.DescriptorImageDecoderShadow;
import com.linecorp.line.media.picker.DeviceMediaStore;
import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.line.media.picker.base.item.MediaItemList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Picking photos in the grid numbers them, counts them in the bottom bar, refuses one past the limit with its message, renumbers them on a deselect and counts them in their album. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DescriptorImageDecoderShadow.class) // the grid's thumbnails decode as on a device
public class PickerSelectionTest {
    @Test
    public void selectingNumbersItemsAndCountsThemInTheBottomBar() throws Exception {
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
        MediaGridFragment grid = null;
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            if (f instanceof MediaGridFragment) {
                grid = (MediaGridFragment) f;
            }
        }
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
}
