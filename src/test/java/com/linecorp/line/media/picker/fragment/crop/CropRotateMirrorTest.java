package com.linecorp.line.media.picker.fragment.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import al.MediaPicker;

import app.mediaedit.DetailController;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.line.media.picker.base.item.InstanceTypeItemList;
import com.linecorp.line.media.picker.model.AldaTroButtonAvailable;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A photo opened from the picker goes from its detail view to crop; mirroring or rotating it there lands in the item's crop data. */
@RunWith(RobolectricTestRunner.class)
public class CropRotateMirrorTest {
    private PickerMediaItem photo;
    private DetailController<?> controller;

    /** Opens the photo from the picker in its detail view, then crop from the toolbar, and clicks the crop screen's button. */
    private void clickInCrop(int buttonId) throws Exception {
        MediaCropView view = openCrop(true);
        view.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
        done(view);
    }

    /** Opens crop from the detail toolbar, first opening the photo in its detail view from the picker when asked. */
    private MediaCropView openCrop(boolean fromPicker) throws Exception {
        if (fromPicker) {
            Application app = RuntimeEnvironment.getApplication();
            File file = new File(app.getCacheDir(), "photo.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photo = new PickerMediaItem();
            photo.id = 1;
            photo.mimeType = "image/jpeg";
            photo.mediaType = 0;
            photo.filePath = file.getPath();
            photo.contentUri = android.net.Uri.fromFile(file).toString();
            photo.width = 40;
            photo.height = 30;
            photo.fileSize = file.length();

            // The user has let the picker read the gallery.
            org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            MediaPicker.Builder builder = new MediaPicker.Builder(app, MediaPicker.ContentType.ImageOnly);
            builder.maxSelectionCount = 2;
            builder.editorButtonAvailable = new AldaTroButtonAvailable(true, true, true, true, true, 784);
            Intent intent = builder.build();
            MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, intent).setup().get();
            controller = (DetailController<?>) picker.getPresenter().viewController;
            controller.navigateToItem(new InstanceTypeItemList(photo), 0);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(controller.detailFragment);
        // The detail toolbar's crop button opens the crop screen.
        controller.detailFragment.getView().findViewById(com.linecorp.lorlevik.R.id.image_editor_crop).performClick();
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
        view.findViewById(com.linecorp.lorlevik.R.id.media_crop_done_textview).performClick();
        ShadowLooper.idleMainLooper();
        // Done closes the crop screen.
        assertNull(controller.cropFragment);
    }

    @Test
    public void mirrorReachesTheItemsCropData() throws Exception {
        clickInCrop(com.linecorp.lorlevik.R.id.flip);
        // The item carries the mirror in its crop data.
        assertTrue(photo.cropEditData.isFlipped);
    }

    @Test
    public void rotateReachesTheItemsCropData() throws Exception {
        clickInCrop(com.linecorp.lorlevik.R.id.rotate);
        // The item carries the quarter turn in its crop data and its photo's base turned by it.
        assertTrue(photo.cropEditData.isRotated);
        assertFalse(photo.cropEditData.isFlipped);
        assertEquals(Math.PI / 2, Math.abs(photo.decorationList.getBaseDecoration().transform.rotationRadian), 1e-4);
    }

    @Test
    public void ratioAndRulerReachTheItemsCropDataAndResetReturnsToTheOriginal() throws Exception {
        MediaCropView view = openCrop(true);
        // The ratio bar's 1:1 makes the crop rect square.
        view.findViewById(com.linecorp.lorlevik.R.id.open_ratio).performClick();
        view.findViewById(com.linecorp.lorlevik.R.id.crop_11).performClick();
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
        view = openCrop(false);
        view.findViewById(com.linecorp.lorlevik.R.id.media_crop_reset_textview).performClick();
        ShadowLooper.idleMainLooper();
        done(view);
        assertFalse(photo.cropEditData.isCropped);
        assertEquals(0f, photo.decorationList.getBaseDecoration().extraFloat, 1e-4f);
    }
}
