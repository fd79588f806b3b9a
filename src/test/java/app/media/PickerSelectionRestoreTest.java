package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;

import al.MediaPicker;

import app.permission.PermissionSet;

import com.linecorp.line.media.picker.DeviceMediaStore;
import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.lorlevik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The picker's selection, saved by PickerSession with the activity's state, comes back after a restart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerSelectionRestoreTest {
    /** Lets the picker's loads on other threads land, running the main looper between waits. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void selectionIsKeptOverARestart() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionSet.MEDIA_PERMISSIONS);
        shadowOf(app).grantPermissions(PermissionSet.STORAGE_PERMISSIONS);
        Uri photo = DeviceMediaStore.install().add("image/jpeg", "Camera", 1000000L, 0);
        MediaPicker.Builder builder = new MediaPicker.Builder(app, MediaPicker.ContentType.ImageOnly);
        builder.maxSelectionCount = 3;
        ActivityController<MediaPickerActivity> controller = Robolectric.buildActivity(MediaPickerActivity.class, builder.build()).setup();
        settle();
        // The picker's state is saved once before anything is picked, so the restart reads the selection of a later save.
        controller.saveInstanceState(new Bundle());
        settle();
        ViewGroup grid = controller.get().findViewById(R.id.media_content_recyclerview);
        grid.getChildAt(1).findViewById(R.id.media_content_item_check_box_viewgroup).performClick();
        settle();

        // The activity is stopped and its state saved, as before the process is ended, then started again from it.
        Bundle saved = new Bundle();
        controller.pause().stop().saveInstanceState(saved).destroy();
        settle();
        MediaPickerActivity restarted = Robolectric.buildActivity(MediaPickerActivity.class, controller.getIntent()).setup(saved).get();
        // The selected items are read back from their cache file off the main thread.
        settle();
        MediaItemManager restored = restarted.getPresenter().viewController.presenter.repository;
        assertEquals(1, restored.selectedItems.size());
        assertEquals(photo.toString(), restored.selectedItems.values().iterator().next().contentUri);
        // The grid shows the photo checked again, numbered 1.
        ViewGroup cell = (ViewGroup) ((ViewGroup) restarted.findViewById(R.id.media_content_recyclerview)).getChildAt(1);
        CheckBox check = cell.findViewById(R.id.media_content_item_check_box);
        assertTrue(check.isChecked());
        assertEquals("1", check.getText().toString());
    }
}
