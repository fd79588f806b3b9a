/*
 * Checks that Save in the photo editor copies the photo into the gallery through MediaStore. The
 * test opens a photo in the detail view, registers an output stream for the gallery URI the copy
 * will write to, clicks Save and waits for the MediaStore update. It then checks the inserted row,
 * compares the written bytes with the cached photo.jpg, and checks that the entry was cleared of
 * pending and the picker stayed open.
 */
package media.export;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;

import app.aldatro.DetailPagerTest;
import app.aldatro.MediaDetailFragment;
import app.media.transcoding.EditedVideoTranscodeTest;

import com.linecorp.line.media.picker.MediaPickerActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

/** Save in the editor of one given photo (AldaTroContract's) copies the photo into the gallery. */
@RunWith(RobolectricTestRunner.class)
public class SaveToGalleryTest {
    @Test
    public void saveCopiesThePhotoIntoTheGallery() throws Exception {
        MediaDetailFragment detail = DetailPagerTest.openPhoto();
        MediaPickerActivity picker = (MediaPickerActivity) detail.requireActivity();
        ShadowContentResolver resolver = shadowOf(picker.getContentResolver());
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // Bytes the app writes to the first inserted image URI, with id 1, land in stored instead
        // of a real file.
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external_primary"), 1), stored);
        assertEquals(View.VISIBLE, detail.bottomView.bottomPresenter.saveButton.getVisibility());
        detail.bottomView.bottomPresenter.saveButton.performClick();
        // The photo is copied off the main thread; the gallery's entry is made visible once the copy is done.
        EditedVideoTranscodeTest.await(() -> !resolver.getUpdateStatements().isEmpty());
        // The first insert is the gallery entry; it names the LINE folder under Pictures and the
        // JPEG type.
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("Pictures/LINE", row.getAsString("relative_path"));
        assertEquals("image/jpeg", row.getAsString("mime_type"));
        File photo = new File(picker.getCacheDir(), "photo.jpg");
        // The copy must match the source byte for byte, so nothing is re-encoded on the way.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), stored.toByteArray());
        // The update is what clears is_pending, making the entry visible once the bytes are
        // written.
        assertEquals(Integer.valueOf(0), resolver.getUpdateStatements().get(0).getContentValues().getAsInteger("is_pending"));
        // Saving leaves the picker open, unlike sending.
        assertFalse(picker.isFinishing());
    }
}
