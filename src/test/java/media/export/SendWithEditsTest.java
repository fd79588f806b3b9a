package media.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Looper;

import app.aldatro.DetailPagerTest;
import app.aldatro.MediaDetailFragment;
import app.mediaedit.DetailController;

import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.lorlevik.R;

import java.io.File;
import java.time.Duration;
import java.util.List;

import jp.quatenex.gallery.android.media.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A photo turned in crop and sent from the detail view answers the caller with a file written with the edit. */
@RunWith(RobolectricTestRunner.class)
public class SendWithEditsTest {
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    @Test
    public void anEditedPhotoIsSentAsAWrittenFile() throws Exception {
        MediaDetailFragment detail = DetailPagerTest.openPhoto();
        MediaPickerActivity picker = (MediaPickerActivity) detail.requireActivity();
        DetailController<?> controller = (DetailController<?>) picker.getPresenter().viewController;
        detail.getView().findViewById(R.id.image_editor_crop).performClick();
        // The crop screen's image arrives from Glide's threads.
        for (int i = 0; i < 300 && (controller.cropFragment.cropView == null || !controller.cropFragment.cropView.cropImageView.isInitialized); i++) {
            idle(1);
        }
        controller.cropFragment.cropView.findViewById(R.id.rotate).performClick();
        idle(5);
        controller.cropFragment.cropView.findViewById(R.id.media_crop_done_textview).performClick();
        idle(20);
        detail.bottomView.bottomPresenter.sendGroup.performClick();
        // The edited photo is drawn and saved off the main thread, then the picker answers on it.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!picker.isFinishing() && System.currentTimeMillis() < deadline) {
            idle(1);
        }
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<MediaItem> sent = MediaPickerHelper.getPickerResult(shadowOf(picker).getResultIntent());
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).isEdited);
        assertNotNull(sent.get(0).editedFileUri);
        // The file written for the edit is a new image in the app's cache, turned upright from the 64x48 photo.
        File written = new File(sent.get(0).editedFileUri.getPath());
        assertTrue(written.getPath(), written.length() > 0);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(written.getPath(), bounds);
        assertTrue(bounds.outWidth + "x" + bounds.outHeight, bounds.outHeight > bounds.outWidth);
    }
}
