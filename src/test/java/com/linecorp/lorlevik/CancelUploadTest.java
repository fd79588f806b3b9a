package com.linecorp.lorlevik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import app.filepicker.LorleVikFilePickerManager;
import app.fileupload.FileUploadRequestData;
import app.fileupload.UploadCall;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;
import com.linecorp.lorlevik.webview.bridge.eventhandler.RequestInfo;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page's cancelUploadData stops a pending upload of the picker and the page hears of it. */
@RunWith(RobolectricTestRunner.class)
public class CancelUploadTest {
    @Test
    public void cancelStopsThePendingUploadAndTellsThePage() throws Exception {
        AppStarter starter = ShowPickerTest.start();
        LorleVikFilePickerManager manager = ((LorleVikWebAppFragment) ShowPickerTest.webAppFragment(starter)).getFilePickerManager();
        File file = new File(starter.application.getCacheDir(), "notes.txt");
        Files.write(file.toPath(), "pending".getBytes(StandardCharsets.UTF_8));
        RequestInfo info = new RequestInfo(new URL("http://127.0.0.1:18080/upload"), "POST", "{}", "{}");
        FileUploadRequestData data = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                FileUploadRequestData.Companion.create(starter.application, "cb-upload", info, Uri.fromFile(file), null, null, cont));
        // An upload the picker has started and not finished.
        Job job = JobKt.Job(null);
        manager.pendingRequests.put(data.getSendId(), new UploadCall(job, data));

        ShowPickerTest.post(starter, "cancelUploadData", "{\"id\":\"" + data.getSendId() + "\"");

        WebView webView = starter.webView();
        String script = ShowPickerTest.await(starter, () -> {
            String last = shadowOf(webView).getLastEvaluatedJavascript();
            return last != null && last.contains("upload_data_processing_canceled") ? last : null;
        });
        assertTrue(script, script.contains(data.getSendId()) && script.contains("cb-upload"));
        assertTrue(job.isCancelled());
        assertTrue(manager.pendingRequests.get(data.getSendId()).done);
    }
}
