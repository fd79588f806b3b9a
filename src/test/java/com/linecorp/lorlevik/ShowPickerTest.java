package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The page's showPicker through the app's bridge: the camera after the photo/video choice (and its
 * permission), the media picker, and a picked image sent back to the page as base64, resized.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowPickerTest {
    private static final String COMPRESS = ",\"compress\":{\"width\":640,\"height\":640,\"quality\":0.8}";

    @Test
    public void cameraAfterPhotoChoiceWritesToTheAppsFileProvider() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        AppStarter starter = postFromThePage("{\"type\":\"camera\"" + COMPRESS + ",\"requestInfo\":{\"url\":\"http://127.0.0.1:18080/upload\",\"method\":\"POST\"}");

        // The photo/video choice the app shows, tagged "CameraCapture".
        AlertDialog choice = await(starter, () -> {
            Fragment dialog = webAppFragment(starter).getChildFragmentManager().findFragmentByTag("CameraCapture");
            return dialog == null ? null : (AlertDialog) ((DialogFragment) dialog).getDialog();
        });
        shadowOf(choice).clickOnItem(0);

        ShadowActivity.IntentForResult started = startedForResult(starter, Intent.ACTION_CHOOSER);
        Intent camera = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.linecorp.lorlevik.fileprovider", output.getAuthority());
    }

    /** Without the camera permission the app asks for it after the photo/video choice; once granted, the camera opens. */
    @Test
    public void cameraAsksForItsPermissionFirst() throws Exception {
        AppStarter starter = postFromThePage("{\"type\":\"camera\"" + COMPRESS + ",\"requestInfo\":{\"url\":\"http://127.0.0.1:18080/upload\",\"method\":\"POST\"}");
        AlertDialog choice = await(starter, () -> {
            Fragment dialog = webAppFragment(starter).getChildFragmentManager().findFragmentByTag("CameraCapture");
            return dialog == null ? null : (AlertDialog) ((DialogFragment) dialog).getDialog();
        });
        shadowOf(choice).clickOnItem(0);

        ShadowActivity.PermissionsRequest asked = await(starter, () -> shadowOf(starter.screen).getLastRequestedPermission());
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(starter.application).grantPermissions(Manifest.permission.CAMERA);
        starter.screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent camera = startedForResult(starter, Intent.ACTION_CHOOSER).intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    }

    @Test
    public void imageTypeOpensTheMediaPicker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AppStarter starter = postFromThePage("{\"type\":\"image\",\"maxCount\":3" + COMPRESS + ",\"requestInfo\":{\"url\":\"http://127.0.0.1:18080/upload\",\"method\":\"POST\"}");

        ShadowActivity.IntentForResult started = await(starter, () -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(starter.screen).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null
                        && next.intent.getComponent().getClassName().equals("com.linecorp.line.media.picker.MediaPickerActivity")) {
                    return next;
                }
            }
            return null;
        });
        assertNotNull(started.intent.getExtras());
    }

    @Test
    public void pickedDocumentIsSentToThePageAsBase64() throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        AppStarter starter = postFromThePage("{\"type\":\"file\",\"mimeType\":\"image/png\",\"asBase64\":true" + COMPRESS);

        ShadowActivity.IntentForResult started = startedForResult(starter, Intent.ACTION_OPEN_DOCUMENT);
        assertEquals("image/png", started.intent.getType());

        File picked = new File(starter.application.getCacheDir(), "dot.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(starter.screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        String script = starter.awaitScript(";base64,", 10_000);
        assertTrue(script, script.contains(";base64,"));
        assertTrue(script, script.contains("upload_data_success") && script.contains("cb-picker"));
        // The image comes resized to fit the page's 640 x 640.
        String base64 = script.substring(script.indexOf(";base64,") + 8);
        byte[] jpeg = Base64.decode(base64.substring(0, base64.indexOf('"')).replace("\\/", "/").replace("\\n", ""), Base64.DEFAULT);
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(640, sent.getWidth());
        assertEquals(480, sent.getHeight());
    }

    private static AppStarter postFromThePage(String parameters) throws Exception {
        AppStarter starter = start();
        post(starter, "showPicker", parameters);
        return starter;
    }

    /** The app started as from the launcher, its web page loaded. */
    static AppStarter start() throws Exception {
        AppStarter.startServer();
        AppStarter starter = new AppStarter(RuntimeEnvironment.getApplication());
        starter.start(starter.launchIntent(null, null), 10_000);
        return starter;
    }

    /** The page's [event] through window._LineAtNative.postMessage with the page's bridge token. */
    static void post(AppStarter starter, String event, String parameters) throws Exception {
        WebView webView = starter.webView();
        String token = starter.webViewUrl().substring(starter.webViewUrl().indexOf('#') + 1);
        Object bridge = shadowOf(webView).getJavascriptInterface("_LineAtNative");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class, String.class, String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, event, "cb-picker", parameters + ",\"bridgeToken\":\"" + token + "\"}");
    }

    /** The next activity the screen started for a result with [action], skipping others. */
    static ShadowActivity.IntentForResult startedForResult(AppStarter starter, String action) throws InterruptedException {
        return await(starter, () -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(starter.screen).getNextStartedActivityForResult()) != null) {
                if (action.equals(next.intent.getAction())) {
                    return next;
                }
            }
            return null;
        });
    }

    static Fragment webAppFragment(AppStarter starter) {
        for (Fragment fragment : ((FragmentActivity) starter.screen).getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof LorleVikWebAppFragment) {
                    return child;
                }
            }
            if (fragment instanceof LorleVikWebAppFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no web app fragment");
    }

    static <T> T await(AppStarter starter, Supplier<T> probe) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        T value;
        while ((value = probe.get()) == null && System.currentTimeMillis() < deadline) {
            starter.idle();
            Thread.sleep(20);
        }
        assertNotNull(value);
        return value;
    }
}
