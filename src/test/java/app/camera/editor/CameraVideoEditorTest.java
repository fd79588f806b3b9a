package app.camera.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import app.gallery2.PickerOrigin;
import app.gallery2.PickerType;
import app.media.detail.VideoDetailPageTest;

import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.lorlevik.R;

import java.io.File;
import java.time.Duration;
import java.util.List;

import jp.quatenex.gallery.android.media.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A video just taken opens in the camera's video editor, whose send answers the caller with it. */
@RunWith(RobolectricTestRunner.class)
public class CameraVideoEditorTest {
    @Test
    public void aCapturedVideoOpensInTheVideoEditorAndIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = VideoDetailPageTest.clip(app, 2000);
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        MediaPickerHelper.MediaPickerBuilder builder =
                new MediaPickerHelper.MediaPickerBuilder(app, PickerType.CAMERA_MEDIA_EDITOR, PickerOrigin.UNKNOWN);
        builder.setMediaUri(Uri.fromFile(file), 1);
        builder.setCompleteButtonType(MediaPickerHelper.CompleteButtonType.SEND);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, builder.createIntent()).setup().get();
        CameraVideoEditorFragment editor = null;
        for (int i = 0; i < 100 && editor == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            editor = (CameraVideoEditorFragment) picker.getSupportFragmentManager()
                    .findFragmentByTag("media_fragment_tag_prefix_0_camera_editor");
        }
        assertNotNull(editor);
        shadowOf(Looper.getMainLooper()).idle();
        // The editor keeps the clip in the gallery as it opens.
        String kept = editor.selectedMediaItem.contentUri;
        assertTrue(kept, kept.startsWith("content://media/external_primary/video/"));

        editor.requireView().findViewById(R.id.camera_media_editor_send).performClick();
        CameraImageEditorTest.await(picker::isFinishing);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<MediaItem> items = MediaPickerHelper.getPickerResult(shadowOf(picker).getResultIntent());
        assertEquals(1, items.size());
        assertEquals(kept, items.get(0).contentUri);
    }
}
