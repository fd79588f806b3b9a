package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import app.permission.PermissionSet;

import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.lorlevik.picker.contract.AldaTroContract;
import com.linecorp.lorlevik.picker.contract.LineAldaTroRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The editor of one given photo, opened through the app's AldaTroContract, answers Send with that photo. */
@RunWith(RobolectricTestRunner.class)
public class SingleEditSendTest {
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void sendReturnsTheGivenPhotoToTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new AppStarter(app);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(app).grantPermissions(PermissionSet.MEDIA_PERMISSIONS);
        // A photo just taken, in the camera's capture folder.
        File photo = new File(app.getCacheDir(), "captured_media/photo.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri taken = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", photo);
        // As LorleVikFilePickerManager's editor launcher opens it (ShowMediaDataInEditorTask): a photo, Send shown, editable.
        LineAldaTroRequest request = new LineAldaTroRequest(taken, false, true, true);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class,
                new AldaTroContract(null).createIntent(app, request)).setup().get();
        waitUntil(() -> picker.findViewById(R.id.media_editor_send_group) != null);

        picker.findViewById(R.id.media_editor_send_group).performClick();
        // The send chain prepares the photo off the main thread, then answers on it.
        waitUntil(picker::isFinishing);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Uri uri = (Uri) new AldaTroContract(picker).parseResult(Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The photo comes back as the picker's copy (named for its type), shared through the app's common file provider.
        assertEquals(app.getPackageName() + ".linecommonfileprovider", uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().endsWith(".jpg"));
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals(photo.length(), in.readAllBytes().length);
        }
    }
}
