package app.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import al.AldaTroBuilder;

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

/** The detail view's sticker button opens the sticker panel over the photo, with its three tabs and the gallery stickers. */
@RunWith(RobolectricTestRunner.class)
public class StickerPanelTest {
    /** Opens the editor on a photo as AldaTroContract does, and its sticker panel from the detail view's header. */
    public static StickerFragment openPanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // As AldaTroContract opens the editor on a photo the page wants edited and sent.
        AldaTroBuilder.ImageBuilder builder = new AldaTroBuilder.ImageBuilder(app, Uri.fromFile(photo), 0);
        builder.useButton = true;
        builder.buttonAvailable = new AldaTroButtonAvailable(true, true, true, true, true, 784);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, builder.build()).setup().get();
        settle();
        // The detail view's page is selected, as the pager tells it.
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ViewPager.OnPageChangeListener) {
                ((ViewPager.OnPageChangeListener) fragment).onPageSelected(0);
            }
        }
        picker.findViewById(R.id.media_editor_header).findViewById(R.id.media_editor_sticker).performClick();
        settle();

        StickerFragment panel = null;
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StickerFragment) {
                panel = (StickerFragment) fragment;
            }
        }
        assertNotNull(panel);
        assertEquals(photo.getPath(), panel.mediaItem.filePath);
        return panel;
    }

    @Test
    public void stickerButtonOpensThePanel() throws Exception {
        StickerFragment panel = openPanel();
        View root = panel.getView();
        assertTrue(root.findViewById(R.id.gallery_sticker_button).hasOnClickListeners());
        assertTrue(root.findViewById(R.id.line_sticker_button).hasOnClickListeners());
        assertTrue(root.findViewById(R.id.line_melderel_button).hasOnClickListeners());
        ViewPager pages = root.findViewById(R.id.media_gallery_sticker_item_view_pager);
        assertEquals(3, pages.getAdapter().getCount());
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
