package com.linecorp.line.media.picker.fragment.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import al.MediaPicker;

import app.gallery.folder.GridPickerTest;
import app.mediaedit.DetailController;
import app.permission.PermissionSet;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.DescriptorImageDecoderShadow;
import com.linecorp.line.media.picker.DeviceMediaStore;
import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.line.media.picker.model.AldaTroButtonAvailable;
import com.linecorp.lorlevik.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** A photo tapped in the picker's grid goes from its detail view to crop; mirroring it there, or its ratio, ruler and reset, land in the item's crop data. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DescriptorImageDecoderShadow.class) // the grid's thumbnails decode as on a device
public class CropRotateMirrorTest {
    private PickerMediaItem photo;
    private DetailController<?> controller;

    /** Opens the gallery's one photo from the picker's grid in its detail view, as the page's editable picker does. */
    private void openFromTheGrid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionSet.MEDIA_PERMISSIONS);
        DeviceMediaStore.install().add("image/jpeg", "Camera", 1000000L, 0, 40, 30);
        MediaPicker.Builder builder = new MediaPicker.Builder(app, MediaPicker.ContentType.ImageOnly);
        builder.maxSelectionCount = 2;
        builder.cameraEnabled = false;
        builder.editorButtonAvailable = new AldaTroButtonAvailable(true, true, true, true, true, 784);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, builder.build()).setup().get();
        GridPickerTest.settle();
        ViewGroup grid = picker.findViewById(R.id.media_content_recyclerview);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.media_content_item_image_view).performClick();
        GridPickerTest.settle();
        controller = (DetailController<?>) picker.getPresenter().viewController;
        assertNotNull(controller.detailFragment);
        photo = controller.detailFragment.currentItem;
    }

    /** Opens crop from the detail toolbar and lets its image arrive. */
    private MediaCropView openCrop() throws Exception {
        // The detail toolbar's crop button opens the crop screen.
        controller.detailFragment.getView().findViewById(R.id.image_editor_crop).performClick();
        ShadowLooper.idleMainLooper();
        CropEditFragment crop = controller.cropFragment;
        assertNotNull(crop);
        // The crop screen's image is decoded on Glide's threads: let it arrive before editing.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return crop.cropView;
    }

    private void done(MediaCropView view) {
        view.findViewById(R.id.media_crop_done_textview).performClick();
        ShadowLooper.idleMainLooper();
        // Done closes the crop screen.
        assertNull(controller.cropFragment);
    }

    @Test
    public void mirrorReachesTheItemsCropDataAndTheEditIsLogged() throws Exception {
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events;
        int before = events.size();
        openFromTheGrid();
        MediaCropView view = openCrop();
        view.findViewById(R.id.flip).performClick();
        ShadowLooper.idleMainLooper();
        done(view);
        // The item carries the mirror in its crop data.
        assertTrue(photo.cropEditData.isFlipped);
        // The crop button and crop's done reach analytics as the edit button of a photo and its edit.
        String logged = events.subList(before, events.size()).toString();
        assertTrue(logged, logged.contains("select_edit_image_button Bundle[{item_name=croprotate}]"));
        assertTrue(logged, logged.contains("edit_image_data") && logged.contains("item_name=croprotate"));
    }

    @Test
    public void doneTappedWhileTheRatioAnimatesAppliesTheRatio() throws Exception {
        openFromTheGrid();
        MediaCropView view = openCrop();
        view.findViewById(R.id.open_ratio).performClick();
        view.findViewById(R.id.crop_11).performClick();
        // Done tapped before the 1:1 animation has run its course crops the photo to the square it ends on.
        done(view);
        RectF rect = photo.decorationList.renderRect;
        assertEquals(1f, rect.width() / rect.height(), 0.02f);
    }

    @Test
    public void ratioAndRulerReachTheItemsCropDataAndResetReturnsToTheOriginal() throws Exception {
        openFromTheGrid();
        MediaCropView view = openCrop();
        // The ratio bar's 1:1 makes the crop rect square.
        view.findViewById(R.id.open_ratio).performClick();
        view.findViewById(R.id.crop_11).performClick();
        ShadowLooper.idleMainLooper();
        RectF rect = view.getCropRect().frameRect;
        assertEquals(1f, rect.width() / rect.height(), 0.02f);
        // A drag on the angle ruler straightens the photo.
        View ruler = view.portraitRotateScrollView.scrollContent;
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 250, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 200, 10, 0));
        ShadowLooper.idleMainLooper();
        done(view);
        // The item carries the crop and the photo's base the ruler's angle.
        assertTrue(photo.cropEditData.isCropped);
        float degree = photo.decorationList.getBaseDecoration().extraFloat;
        assertTrue(degree != 0f);

        // Reset brings the photo back to its original frame and angle.
        view = openCrop();
        view.findViewById(R.id.media_crop_reset_textview).performClick();
        ShadowLooper.idleMainLooper();
        done(view);
        assertFalse(photo.cropEditData.isCropped);
        assertEquals(0f, photo.decorationList.getBaseDecoration().extraFloat, 1e-4f);
    }
}
