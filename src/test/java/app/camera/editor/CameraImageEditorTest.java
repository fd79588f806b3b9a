package app.camera.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import app.gallery2.PickerOrigin;
import app.gallery2.PickerType;

import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.line.media.picker.MediaPickerHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** A photo just taken opens in the camera's image editor: send answers the caller, save copies it into the gallery. */
@RunWith(RobolectricTestRunner.class)
public class CameraImageEditorTest {
    MediaPickerActivity picker;
    File file;

    CameraImageEditorFragment openEditor(MediaPickerHelper.CompleteButtonType button) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        file = new File(app.getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        MediaPickerHelper.MediaPickerBuilder builder =
                new MediaPickerHelper.MediaPickerBuilder(app, PickerType.CAMERA_MEDIA_EDITOR, PickerOrigin.UNKNOWN);
        builder.setMediaUri(Uri.fromFile(file), 0);
        builder.setCompleteButtonType(button);
        picker = Robolectric.buildActivity(MediaPickerActivity.class, builder.createIntent()).setup().get();
        CameraImageEditorFragment editor = null;
        for (int i = 0; i < 100 && editor == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            editor = (CameraImageEditorFragment) picker.getSupportFragmentManager()
                    .findFragmentByTag("media_fragment_tag_prefix_0_camera_editor");
        }
        assertNotNull(editor);
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    @Test
    public void aCapturedPhotoOpensInTheCameraEditor() throws Exception {
        CameraImageEditorFragment editor = openEditor(MediaPickerHelper.CompleteButtonType.SEND);
        // The editor edits the shot as the session's current item, with its save and send buttons.
        assertEquals(Uri.fromFile(file).toString(), editor.getMediaContext().currentItem.contentUri);
        assertNotNull(editor.getImageOverlay().subToolbar.sendButton);
    }

    /** Idles the main thread while the app's threads work, until [done] holds or 10 s pass. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void sendReturnsTheShotToTheCaller() throws Exception {
        CameraImageEditorFragment editor = openEditor(MediaPickerHelper.CompleteButtonType.SEND);
        editor.getImageOverlay().subToolbar.sendButton.performClick();
        await(picker::isFinishing);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The shot comes back as the one item, kept in the gallery on the way out.
        List<jp.quatenex.gallery.android.media.MediaItem> items = MediaPickerHelper.getPickerResult(shadowOf(picker).getResultIntent());
        assertEquals(1, items.size());
        assertEquals(file.getPath(), items.get(0).filePath);
        assertTrue(items.get(0).contentUri, items.get(0).contentUri.startsWith("content://media/"));
    }

    @Test
    public void saveCopiesTheShotIntoTheGallery() throws Exception {
        CameraImageEditorFragment editor = openEditor(MediaPickerHelper.CompleteButtonType.SEND);
        ShadowContentResolver resolver = shadowOf(picker.getContentResolver());
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external_primary"), 1), stored);
        editor.getImageOverlay().subToolbar.saveButton.performClick();
        await(() -> !resolver.getUpdateStatements().isEmpty());
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("Pictures/LINE", row.getAsString("relative_path"));
        assertEquals("image/jpeg", row.getAsString("mime_type"));
        // The shot's bytes are copied into the entry, which is made visible once the copy is done.
        assertArrayEquals(Files.readAllBytes(file.toPath()), stored.toByteArray());
        assertEquals(Integer.valueOf(0), resolver.getUpdateStatements().get(0).getContentValues().getAsInteger("is_pending"));
        assertFalse(picker.isFinishing());
    }
}
