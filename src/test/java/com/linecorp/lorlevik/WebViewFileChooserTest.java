package com.linecorp.lorlevik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The page's file input: the web app's chrome client opens the document picker and hands the picks back. */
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
        ValueCallback<Uri[]> callback = chosen::set;
        assertTrue(chromeClient.onShowFileChooser(webView, callback, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN_MULTIPLE; }
            @Override public String[] getAcceptTypes() { return new String[]{"application/pdf"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        }));

        ShadowActivity.IntentForResult started = ShowPickerTest.startedForResult(starter, Intent.ACTION_OPEN_DOCUMENT);
        assertEquals("application/pdf", started.intent.getType());
        Uri picked = Uri.parse("content://com.example.documents/doc/1");
        shadowOf(starter.screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));

        Uri[] result = ShowPickerTest.await(starter, chosen::get);
        assertArrayEquals(new Uri[]{picked}, result);
    }
}
