package app.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;

import al.MediaPicker;

import app.permission.PermissionSet;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Picking photos in the grid numbers them and refuses one past the limit with its message. */
@RunWith(RobolectricTestRunner.class)
public class PickerSelectionTest {
    private static PickerMediaItem photo(long id) {
        PickerMediaItem item = new PickerMediaItem();
        item.id = id;
        item.mimeType = "image/jpeg";
        item.contentUri = "content://media/external/images/media/" + id;
        item.filePath = "/sdcard/DCIM/" + id + ".jpg";
        item.fileSize = 1024;
        return item;
    }

    @Test
    public void selectingNumbersItemsAndRefusesOnePastTheLimit() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionSet.MEDIA_PERMISSIONS);
        shadowOf(app).grantPermissions(PermissionSet.STORAGE_PERMISSIONS);
        MediaPicker.Builder builder = new MediaPicker.Builder(app, MediaPicker.ContentType.ImageOnly);
        builder.maxSelectionCount = 2;
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, builder.build()).setup().get();
        ShadowLooper.idleMainLooper();
        MediaItemManager items = picker.getPresenter().viewController.presenter.repository;
        PickerMediaItem first = photo(1), second = photo(2);
        assertEquals(0, items.selectMediaItemDefault(picker, first));
        assertEquals(1, items.selectMediaItemDefault(picker, second));
        // A third photo is past the limit: refused with the policy's message.
        assertEquals(-1, items.selectMediaItemDefault(picker, photo(3)));
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(com.linecorp.lorlevik.R.string.gallery_picker_max_media_alert, 2),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
}
