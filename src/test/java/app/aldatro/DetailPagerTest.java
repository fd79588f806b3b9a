package app.aldatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import al.AldaTroBuilder;

import androidx.fragment.app.Fragment;

import app.media.editor.BaseDecorationController;

import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.line.media.picker.model.AldaTroButtonAvailable;
import com.linecorp.lorlevik.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A photo the page wants edited opens in the picker's detail pager, with the editor toolbar, the bottom bar and its image. */
@RunWith(RobolectricTestRunner.class)
public class DetailPagerTest {
    /** Opens the editor on a photo as AldaTroContract does, and waits for the detail view. */
    public static MediaDetailFragment openPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user lets the picker read photos and videos.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        File photo = new File(app.getCacheDir(), "photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AldaTroBuilder.ImageBuilder builder = new AldaTroBuilder.ImageBuilder(app, Uri.fromFile(photo), 0);
        builder.useButton = true;
        builder.buttonAvailable = new AldaTroButtonAvailable(true, true, true, true, true, 784);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, builder.build()).setup().get();
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MediaDetailFragment && fragment.getView() != null) {
                    return (MediaDetailFragment) fragment;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no detail view: " + picker.getSupportFragmentManager().getFragments());
    }

    @Test
    public void aPhotoOpensInTheDetailPagerWithItsBars() throws Exception {
        MediaDetailFragment detail = openPhoto();
        assertEquals(1, detail.mediaItems.size());
        assertEquals(0, detail.mediaItems.get(0).getMediaType());
        // The page shown is the current item of the picker session.
        assertEquals(detail.mediaItems.get(0), detail.currentItem);
        assertNotNull(detail.getPagerAdapter());
        assertNotNull(detail.getHeaderView());
        assertNotNull(detail.bottomView);
        // The page's photo arrives through Glide's loader for the picker's item request, on its threads.
        View page = detail.getView().findViewById(R.id.media_detail_decoration_view);
        BaseDecorationController editor = (BaseDecorationController) page.getTag(R.id.decoration_view_controller);
        for (int i = 0; i < 100 && editor.decorationList.getBaseDecoration() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(editor.decorationList.getBaseDecoration().drawable);
        assertEquals(64, editor.decorationList.getBaseDecoration().drawable.getIntrinsicWidth());
        assertFalse(detail.currentItem.isUnused);
    }
}
