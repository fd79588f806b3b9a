package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The page's requestFileDownload through the app's bridge: the system DownloadManager gets the file
 * with the session cookie and the app's user agent, and the finished download is reported; a file
 * the page asks to view is opened through a chooser once downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDownloadTest {
    @Test
    public void requestedFileIsDownloadedWithTheSessionAndReported() throws Exception {
        AppStarter starter = requestDownload();
        DownloadManager downloadManager = starter.application.getSystemService(DownloadManager.class);
        ShadowDownloadManager shadowManager = shadowOf(downloadManager);
        long id = 0;
        DownloadManager.Request request;
        while ((request = shadowManager.getRequest(id)) == null) {
            id++;
        }
        ShadowDownloadManager.ShadowRequest enqueued = shadowOf(request);
        assertEquals("http://127.0.0.1:18080/files/report.txt", enqueued.getUri().toString());
        List<Pair<String, String>> headers = enqueued.getRequestHeaders();
        assertTrue(String.valueOf(headers), headers.toString().contains("oa_app_ses=session-1"));

        // DownloadManager finishes the file and says so.
        enqueued.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        starter.application.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        String shown = ShowPickerTest.await(starter, ShadowToast::getTextOfLatestToast);
        assertEquals(starter.application.getString(R.string.common_toast_saved), shown);
    }

    /** While the download runs its progress view shows Cancel, and Cancel takes it back from the DownloadManager. */
    @Test
    public void runningDownloadShowsCancelThatStopsIt() throws Exception {
        AppStarter starter = requestDownload();
        ShadowDownloadManager shadowManager = shadowOf(starter.application.getSystemService(DownloadManager.class));
        String cancel = starter.application.getString(R.string.common_cancel);
        ComposeScreen.settle();
        assertTrue(ComposeScreen.texts(starter.screen), ComposeScreen.texts(starter.screen).contains(cancel));

        ComposeScreen.click(starter.screen, cancel);
        ComposeScreen.settle();
        assertEquals(0, shadowManager.getRequestCount());
    }

    /** A PDF the page asks to view is fetched into the app's cache and opened through the chooser. */
    @Test
    public void viewedPdfOpensThroughAChooser() throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        AppStarter starter = request("requestFileView", "http://127.0.0.1:18080/files/report.pdf");
        ShadowDownloadManager shadowManager = shadowOf(starter.application.getSystemService(DownloadManager.class));
        long id = 0;
        while (shadowManager.getRequest(id) == null) {
            id++;
        }
        // DownloadManager writes the file where it was told, then says so.
        ShadowDownloadManager.ShadowRequest enqueued = shadowOf(shadowManager.getRequest(id));
        Files.write(new File(enqueued.getDestination().getPath()).toPath(), "%PDF".getBytes());
        enqueued.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        starter.application.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));

        Intent chooser = ShowPickerTest.await(starter, () -> {
            Intent next;
            while ((next = shadowOf(starter.screen).getNextStartedActivity()) != null) {
                if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                    return next;
                }
            }
            return null;
        });
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content", view.getData().getScheme());
    }

    private static AppStarter requestDownload() throws Exception {
        return request("requestFileDownload", "http://127.0.0.1:18080/files/report.txt");
    }

    /** Starts the app and has the page send [event] for one file; returns once the DownloadManager has it. */
    private static AppStarter request(String event, String url) throws Exception {
        AppStarter.startServer();
        AppStarter starter = new AppStarter(RuntimeEnvironment.getApplication());
        starter.start(starter.launchIntent(null, null), 10_000);
        CookieManager.getInstance().setCookie("http://127.0.0.1:18080/", "oa_app_ses=session-1");
        WebView webView = starter.webView();
        String token = starter.webViewUrl().substring(starter.webViewUrl().indexOf('#') + 1);
        Object bridge = shadowOf(webView).getJavascriptInterface("_LineAtNative");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class, String.class, String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, event, "cb-download", "{\"bridgeToken\":\"" + token
                + "\",\"urls\":\"[\\\"" + url + "\\\"]\"}");

        DownloadManager downloadManager = starter.application.getSystemService(DownloadManager.class);
        ShadowDownloadManager shadowManager = shadowOf(downloadManager);
        ShowPickerTest.await(starter, () -> shadowManager.getRequestCount() == 1 ? Boolean.TRUE : null);
        return starter;
    }
}
