package media.export;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Saving a photo to the gallery: the exporter hands the file to the app's media saver, which makes
 * an entry in the shared image collection under Pictures/LINE, named by the time, and copies the
 * file's bytes into it.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveToGalleryTest {
    @Test
    public void photoIsCopiedIntoTheImageCollection() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        File photo = new File(application.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri images = MediaStore.Images.Media.getContentUri("external_primary");
        ShadowContentResolver resolver = shadowOf(application.getContentResolver());
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        resolver.registerOutputStream(ContentUris.withAppendedId(images, 1), stored);
        long before = System.currentTimeMillis();

        Uri saved = (Uri) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                new MediaImageFileExporter().exportImageFile(application, photo, MediaImageFileExporter.ImageFormat2.JPEG, continuation));

        assertEquals(ContentUris.withAppendedId(images, 1), saved);
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("Pictures/LINE", row.getAsString("relative_path"));
        assertEquals("image/jpeg", row.getAsString("mime_type"));
        long name = Long.parseLong(row.getAsString("_display_name"));
        assertEquals(true, name >= before && name <= System.currentTimeMillis());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), stored.toByteArray());
        // the entry is made visible once the copy is done
        assertEquals(Integer.valueOf(0), resolver.getUpdateStatements().get(0).getContentValues().getAsInteger("is_pending"));
    }
}
