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
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.gallery.folder.GridPickerTest;
import app.permission.PermissionSet;

import com.linecorp.line.media.picker.DescriptorImageDecoderShadow;
import com.linecorp.line.media.picker.DeviceMediaStore;
import com.linecorp.line.media.picker.MediaPickerActivity;
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * The page's showPicker through the app's bridge: the camera after the photo/video choice (and its
 * permission), photos picked in the media picker uploaded, and a picked image sent back to the page as base64, resized.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowPickerTest {
    private static final String COMPRESS = ",\"compress\":{\"width\":640,\"height\":640,\"quality\":0.8}";

    /** The camera writes to a new file shared through the app's FileProvider; once it answers, captures a day old go. */
    @Test
    public void cameraAfterPhotoChoiceWritesToTheAppsFileProvider() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        // A capture left from an earlier day in the camera's folder.
        File captures = new File(RuntimeEnvironment.getApplication().getCacheDir(), "captured_media");
        File old = new File(captures, "photo_old.jpg");
        captures.mkdirs();
        old.createNewFile();
        old.setLastModified(System.currentTimeMillis() - 24 * 60 * 60 * 1000L - 1000);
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
        File capture = new File(captures, output.getLastPathSegment());
        assertTrue(capture.getName(), capture.exists() && capture.getName().startsWith("photo") && capture.getName().endsWith(".jpg"));

        // The user backs out of the camera: the day-old capture is removed, the new one kept.
        shadowOf(starter.screen).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        await(starter, () -> old.exists() ? null : old);
        assertTrue(capture.exists());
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

    /**
     * Photos checked in the media picker's grid and sent are resized to the page's box (one smaller than it as it is),
     * uploaded one by one to its requestInfo.url with the page's params, and the page hears of each.
     */
    @Test
    @Config(shadows = DescriptorImageDecoderShadow.class) // the grid's thumbnails decode as on a device
    public void photosPickedInTheMediaPickerAreUploadedToThePagesUrl() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionSet.MEDIA_PERMISSIONS);
        DeviceMediaStore store = DeviceMediaStore.install();
        store.add("image/jpeg", "Camera", 1000000L, 0, 1600, 1200);
        store.add("image/jpeg", "Camera", 2000000L, 0, 1600, 1200);
        store.add("image/jpeg", "Camera", 3000000L, 0); // 4 x 3, smaller than the page's box, as a screenshot is
        LocalServer server = AppStarter.startServer();
        int before = server.posted("/photo-upload").size();
        AppStarter starter = postFromThePage("{\"type\":\"image\",\"maxCount\":2,\"compress\":{\"width\":800,\"height\":800,\"quality\":0.9}"
                + ",\"requestInfo\":{\"url\":\"http://127.0.0.1:18080/photo-upload\",\"method\":\"POST\""
                + ",\"headers\":{\"Content-Type\":\"multipart/form-data\"},\"params\":{\"id\":\"{id}\",\"name\":\"{filename}\"}}");

        ShadowActivity.IntentForResult started = startedForResult(starter, MediaPickerActivity.class);
        MediaPickerActivity picker = Robolectric.buildActivity(MediaPickerActivity.class, started.intent).setup().get();
        GridPickerTest.settle();
        ViewGroup grid = picker.findViewById(R.id.media_content_recyclerview);
        for (int cell = 1; cell <= 2; cell++) { // after the camera tile
            grid.getChildAt(cell).findViewById(R.id.media_content_item_check_box_viewgroup).performClick();
            GridPickerTest.settle();
            // A checked photo opens in the detail view; Back returns to the grid.
            picker.onBackPressed();
            GridPickerTest.settle();
        }
        picker.findViewById(R.id.media_picker_send_viewgroup).performClick();
        await(starter, () -> picker.isFinishing() ? picker : null);
        shadowOf(starter.screen).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        List<String> heard = heardByThePage(starter, "upload_data_success", 2);
        List<LocalServer.Record> uploads = server.posted("/photo-upload");
        assertEquals(before + 2, uploads.size());
        String[] names = {"m3000000.jpg", "m2000000.jpg"}; // the grid's first two photos, newest first
        int[][] sizes = {{4, 3}, {800, 600}}; // 1600 x 1200 fitted into 800 x 800; a smaller photo keeps its size
        for (int i = 0; i < 2; i++) {
            byte[] body = uploads.get(before + i).body;
            assertEquals(names[i], new String(part(body, "name"), StandardCharsets.UTF_8));
            assertTrue(new String(body, StandardCharsets.ISO_8859_1).contains("name=\"file\"; filename*=\"UTF-8''image_"));
            byte[] jpeg = part(body, "file");
            Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            assertEquals(sizes[i][0], sent.getWidth());
            assertEquals(sizes[i][1], sent.getHeight());
            // The page hears each file's id and its size as sent.
            String id = new String(part(body, "id"), StandardCharsets.UTF_8);
            assertTrue(heard.get(i), heard.get(i).contains(id) && heard.get(i).contains("size\\\":" + jpeg.length) && heard.get(i).contains("cb-picker"));
        }
    }

    /** The content of the multipart [body]'s part [name]. */
    private static byte[] part(byte[] body, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1); // one char a byte
        int start = text.indexOf("\r\n\r\n", text.indexOf("name=\"" + name + "\"")) + 4;
        return Arrays.copyOfRange(body, start, text.indexOf("\r\n--", start));
    }

    /** The first [count] scripts sent to the page that contain [text], the main thread's tasks run one at a time. */
    private static List<String> heardByThePage(AppStarter starter, String text, int count) throws InterruptedException {
        List<String> heard = new ArrayList<>();
        String last = null;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 20_000;
        while (heard.size() < count && System.currentTimeMillis() < deadline) {
            if (main.isIdle()) {
                Thread.sleep(10);
            } else {
                main.runOneTask();
            }
            String script = shadowOf(starter.webView()).getLastEvaluatedJavascript();
            if (script != null && script != last && script.contains(text)) { // each script sent is a new string
                heard.add(script);
            }
            last = script;
        }
        assertEquals(count, heard.size());
        return heard;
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
        return startedForResult(starter, intent -> action.equals(intent.getAction()));
    }

    static ShadowActivity.IntentForResult startedForResult(AppStarter starter, Class<?> activity) throws InterruptedException {
        return startedForResult(starter, intent -> intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName()));
    }

    private static ShadowActivity.IntentForResult startedForResult(AppStarter starter, Predicate<Intent> wanted) throws InterruptedException {
        return await(starter, () -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(starter.screen).getNextStartedActivityForResult()) != null) {
                if (wanted.test(next.intent)) {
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
