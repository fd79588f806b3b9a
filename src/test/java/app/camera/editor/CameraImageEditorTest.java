package app.camera.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import app.gallery2.PickerOrigin;
import app.gallery2.PickerType;

import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.line.media.picker.MediaPickerHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A photo just taken opens in the camera's image editor. */
@RunWith(RobolectricTestRunner.class)
public class CameraImageEditorTest {
    @Test
    public void aCapturedPhotoOpensInTheCameraEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        MediaPickerHelper.MediaPickerBuilder builder =
                new MediaPickerHelper.MediaPickerBuilder(app, PickerType.CAMERA_MEDIA_EDITOR, PickerOrigin.UNKNOWN);
        builder.setMediaUri(Uri.fromFile(file), 0);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, builder.createIntent()).setup().get();
        CameraImageEditorFragment editor = null;
        for (int i = 0; i < 100 && editor == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            editor = (CameraImageEditorFragment) picker.getSupportFragmentManager()
                    .findFragmentByTag("media_fragment_tag_prefix_0_camera_editor");
        }
        assertNotNull(editor);
        shadowOf(Looper.getMainLooper()).idle();
        // The editor edits the shot as the session's current item, with its save and send buttons.
        assertEquals(Uri.fromFile(file).toString(), editor.getMediaContext().currentItem.contentUri);
        assertNotNull(editor.getImageOverlay().subToolbar.sendButton);
    }
}
