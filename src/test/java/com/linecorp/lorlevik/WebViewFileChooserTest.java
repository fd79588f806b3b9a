/*
 * Starts the app to its web screen, takes the WebChromeClient that the WebView holds and calls it
 * the way the WebView would. The file test passes a multi-select PDF request and answers the
 * resulting ACTION_OPEN_DOCUMENT intent through the activity's result. The camera test passes a
 * video-capture request, then accepts the app's own dialog and afterwards the Android permission.
 * Both read the asynchronous outcome through ShowPickerTest.await on the starter.
 */
package com.linecorp.lorlevik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The web app's chrome client: the page's file input opens the document picker and gets the picks
 * back; the page's camera request is asked of the user and of Android before it is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewFileChooserTest {
    @Test
    public void fileInputGetsThePickedDocuments() throws Exception {
        AppStarter.startServer();
        AppStarter starter = new AppStarter(RuntimeEnvironment.getApplication());
        starter.start(starter.launchIntent(null, null), 10_000);
        WebView webView = starter.webView();
        WebChromeClient chromeClient = shadowOf(webView).getWebChromeClient();

        // What the WebView does for <input type="file" accept="application/pdf" multiple>.
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        // The callback only stores what it receives, so the test can later read the picks from
        // chosen.
        ValueCallback<Uri[]> callback = chosen::set;
        // onShowFileChooser must return true, meaning the client took the request and will answer
        // the callback.
        assertTrue(chromeClient.onShowFileChooser(webView, callback, new WebChromeClient.FileChooserParams() {
            // Only the mode and the accept types carry data. createIntent returns null, so the
            // picker intent the test sees next is built by the app's own client.
            @Override public int getMode() { return MODE_OPEN_MULTIPLE; }
            @Override public String[] getAcceptTypes() { return new String[]{"application/pdf"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        }));

        // Finds the intent the client started for a result with ACTION_OPEN_DOCUMENT; its MIME
        // type must be the page's single accept type.
        ShadowActivity.IntentForResult started = ShowPickerTest.startedForResult(starter, Intent.ACTION_OPEN_DOCUMENT);
        assertEquals("application/pdf", started.intent.getType());
        Uri picked = Uri.parse("content://com.example.documents/doc/1");
        // The single pick arrives as the result's data URI, not as clip data, so the client has to
        // turn it into a one-element array.
        shadowOf(starter.screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));

        Uri[] result = ShowPickerTest.await(starter, chosen::get);
        assertArrayEquals(new Uri[]{picked}, result);
    }

    /** The page asks for the camera: the app asks the user, then Android, and grants the page what was allowed. */
    @Test
    public void cameraForThePageIsAskedThenGranted() throws Exception {
        AppStarter.startServer();
        AppStarter starter = new AppStarter(RuntimeEnvironment.getApplication());
        starter.start(starter.launchIntent(null, null), 10_000);
        WebChromeClient chromeClient = shadowOf(starter.webView()).getWebChromeClient();

        // What the WebView does for the page's getUserMedia({video: true}).
        AtomicReference<String[]> granted = new AtomicReference<>();
        chromeClient.onPermissionRequest(new PermissionRequest() {
            @Override public Uri getOrigin() { return Uri.parse("http://127.0.0.1:18080/"); }
            @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            // grant records the allowed resources and deny records an empty array, so granted
            // stays null until the app decides either way.
            @Override public void grant(String[] resources) { granted.set(resources); }
            @Override public void deny() { granted.set(new String[0]); }
        });

        // The dialog is a DialogFragment tagged WEBVIEW_RESOURCE_PERMISSION_DIALOG; the supplier
        // yields null until the fragment exists and its dialog is created.
        AlertDialog asked = ShowPickerTest.await(starter, () -> {
            Fragment shown = ((FragmentActivity) starter.screen).getSupportFragmentManager().findFragmentByTag("WEBVIEW_RESOURCE_PERMISSION_DIALOG");
            return shown == null ? null : (AlertDialog) ((DialogFragment) shown).getDialog();
        });
        assertEquals(starter.application.getString(R.string.oa_webview_popupdesc_resourcepermission, "127.0.0.1"),
                ((TextView) asked.findViewById(android.R.id.message)).getText().toString());
        // Accepting in the app leads to the runtime request for CAMERA, which Robolectric records
        // instead of showing.
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity.PermissionsRequest system = ShowPickerTest.await(starter, () -> shadowOf(starter.screen).getLastRequestedPermission());
        assertEquals(Manifest.permission.CAMERA, system.requestedPermissions[0]);
        // Both steps are needed: grantPermissions makes later permission checks pass, and
        // onRequestPermissionsResult hands the answer to the screen, which then grants the page.
        shadowOf(starter.application).grantPermissions(Manifest.permission.CAMERA);
        starter.screen.onRequestPermissionsResult(system.requestCode, system.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // The page gets exactly RESOURCE_VIDEO_CAPTURE, the single resource it asked for.
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}, ShowPickerTest.await(starter, granted::get));
    }
}
