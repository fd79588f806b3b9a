package app.media.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import app.aldatro.MediaDetailFragment;
import app.camera.editor.CameraImageEditorTest;
import app.gallery2.PickerOrigin;
import app.gallery2.PickerType;

import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.lorlevik.AppStarter;

import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import jp.quatenex.gallery.android.media.MediaItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The picker opened camera first: it starts the camera app; the photo taken opens in detail and its send answers the caller, leaving the camera answers with nothing. */
@RunWith(RobolectricTestRunner.class)
public class CameraFirstTest {
    /** FileProvider keeps the roots of this test's folders in a static map; the next test has others. */
    @After
    public void forgetRoots() {
        AppStarter.forgetFileProviderRoots();
    }

    static MediaPickerActivity open(PickerType mode) {
        Application app = RuntimeEnvironment.getApplication();
        AppStarter.forgetFileProviderRoots();
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        MediaPickerHelper.MediaPickerBuilder builder =
                new MediaPickerHelper.MediaPickerBuilder(app, mode, PickerOrigin.UNKNOWN);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, builder.createIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    @Test
    public void thePhotoTakenComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaPickerActivity picker = open(PickerType.IMAGE_CAMERA);
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertNotNull(camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // The camera app writes the photo where it was asked to, then answers.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // The photo opens in the detail page, whose send answers the caller with it.
        MediaDetailFragment detail = null;
        for (int i = 0; i < 100 && detail == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            detail = (MediaDetailFragment) picker.getSupportFragmentManager()
                    .findFragmentByTag("media_fragment_tag_prefix_0_detail");
        }
        assertNotNull(detail);
        shadowOf(Looper.getMainLooper()).idle();
        detail.bottomView.bottomPresenter.sendGroup.performClick();
        CameraImageEditorTest.await(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<MediaItem> items = MediaPickerHelper.getPickerResult(shadowOf(picker).getResultIntent());
        assertEquals(1, items.size());
        assertTrue(items.get(0).filePath, items.get(0).filePath.endsWith(".jpg"));
    }

    @Test
    public void leavingTheCameraAnswersWithNothing() throws Exception {
        MediaPickerActivity picker = open(PickerType.ALL_CAMERA);
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        CameraImageEditorTest.await(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(0, MediaPickerHelper.getPickerResult(shadowOf(picker).getResultIntent()).size());
    }
}
