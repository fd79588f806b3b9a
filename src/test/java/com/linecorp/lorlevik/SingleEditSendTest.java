/*
 * Drives the page's showPicker camera flow with a SEND completion button from start to upload. The
 * photo/video choice is answered, the camera chooser's output file is filled with a small JPEG,
 * and the camera returns OK. The editor MediaPickerActivity is then built by hand, its Send is
 * pressed, and its result is handed back to the main screen. The test expects the shared
 * LocalServer to receive that same photo at its original size and the page to hear
 * upload_data_success. It leans on ShowPickerTest's helpers for starting the app, posting the
 * event and waiting.
 */
package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.permission.PermissionSet;

import com.linecorp.line.media.picker.MediaPickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A photo taken with the camera the page's showPicker opens comes up in the editor; its Send uploads that photo to the page's URL. */
@RunWith(RobolectricTestRunner.class)
public class SingleEditSendTest {
    @Test
    public void sendInTheEditorUploadsTheCapturedPhoto() throws Exception {
        LocalServer server = AppStarter.startServer();
        // The server is shared by this JVM's tests, so only posts beyond this count belong to this
        // test.
        int before = server.posted("/upload").size();
        AppStarter starter = ShowPickerTest.start();
        // Granted before posting, so the camera opens without the permission request that
        // cameraAsksForItsPermissionFirst exercises.
        shadowOf(starter.application).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(starter.application).grantPermissions(PermissionSet.MEDIA_PERMISSIONS);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        ShowPickerTest.post(starter, "showPicker", "{\"type\":\"camera\",\"compress\":{\"width\":640,\"height\":640,\"quality\":0.8},\"previewOptions\":{\"completionButtonType\":\"SEND\"}"
                + ",\"requestInfo\":{\"url\":\"http://127.0.0.1:18080/upload\",\"method\":\"POST\",\"headers\":{\"Content-Type\":\"multipart/form-data\"}}");
        AlertDialog choice = ShowPickerTest.await(starter, () -> {
            Fragment dialog = ShowPickerTest.webAppFragment(starter).getChildFragmentManager().findFragmentByTag("CameraCapture");
            return dialog == null ? null : (AlertDialog) ((DialogFragment) dialog).getDialog();
        });
        // Item 0 is the choice that leads to ACTION_IMAGE_CAPTURE, as ShowPickerTest's camera
        // tests check.
        shadowOf(choice).clickOnItem(0);

        // The camera writes its photo where the intent's EXTRA_OUTPUT says, and answers OK.
        ShadowActivity.IntentForResult camera = ShowPickerTest.startedForResult(starter, Intent.ACTION_CHOOSER);
        // The camera intent sits inside the chooser's EXTRA_INTENT; its output Uri's last segment
        // names the file in the cache's captured_media folder.
        Uri output = ((Intent) camera.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(new File(starter.application.getCacheDir(), "captured_media"), output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // 64 x 48 lies inside the 640 x 640 compress box, so the size asserted at the end is
            // the size written here.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No data Intent is passed, since the camera's result is the file written to EXTRA_OUTPUT.
        shadowOf(starter.screen).receiveResult(camera.intent, Activity.RESULT_OK, null);

        ShadowActivity.IntentForResult editor = ShowPickerTest.startedForResult(starter, MediaPickerActivity.class);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, editor.intent).setup().get();
        ShowPickerTest.await(starter, () -> picker.findViewById(R.id.media_editor_send_group));
        picker.findViewById(R.id.media_editor_send_group).performClick();
        // The send chain prepares the photo off the main thread, then answers on it.
        ShowPickerTest.await(starter, () -> picker.isFinishing() ? picker : null);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker was built apart from the screen, so its result is delivered to the screen by
        // hand.
        shadowOf(starter.screen).receiveResult(editor.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // The page's URL receives the photo taken, and the page hears of it.
        List<LocalServer.Record> uploads = ShowPickerTest.await(starter, () -> server.posted("/upload").size() > before ? server.posted("/upload") : null);
        byte[] body = uploads.get(before).body;
        // ISO-8859-1 maps one char to one byte, so this index of the JPEG start marker is also its
        // byte offset in the multipart body.
        int jpeg = new String(body, StandardCharsets.ISO_8859_1).indexOf("\u00FF\u00D8\u00FF");
        Bitmap sent = BitmapFactory.decodeByteArray(body, jpeg, body.length - jpeg);
        assertEquals(64, sent.getWidth());
        assertEquals(48, sent.getHeight());
        String script = starter.awaitScript("upload_data_success", 10_000);
        assertTrue(script, script.contains("upload_data_success") && script.contains("cb-picker"));
    }
}
