package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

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

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The page's cancelUploadData, deleteUploadData and retryUploadData on an upload of the picker:
 * cancel stops it and the page hears of it, delete drops it, retry uploads it again.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelUploadTest {
    @Test
    public void cancelStopsThePendingUploadAndTellsThePage() throws Exception {
        AppStarter starter = ShowPickerTest.start();
        // An upload the picker has started and not finished.
        Job job = JobKt.Job(null);
        FileUploadRequestData data = pending(starter, job);

        ShowPickerTest.post(starter, "cancelUploadData", "{\"id\":\"" + data.getSendId() + "\"");

        String script = starter.awaitScript("upload_data_processing_canceled", 10_000);
        assertTrue(script, script.contains("upload_data_processing_canceled"));
        assertTrue(script, script.contains(data.getSendId()) && script.contains("cb-upload"));
        assertTrue(job.isCancelled());
        assertTrue(manager(starter).pendingRequests.get(data.getSendId()).done);
    }

    @Test
    public void deleteDropsThePendingUpload() throws Exception {
        AppStarter starter = ShowPickerTest.start();
        Job job = JobKt.Job(null);
        FileUploadRequestData data = pending(starter, job);

        ShowPickerTest.post(starter, "deleteUploadData", "{\"id\":\"" + data.getSendId() + "\"");

        ShowPickerTest.await(starter, () -> manager(starter).pendingRequests.containsKey(data.getSendId()) ? null : Boolean.TRUE);
        assertTrue(job.isCancelled());
    }

    @Test
    public void retryUploadsAFailedUploadAgain() throws Exception {
        AppStarter starter = ShowPickerTest.start();
        // The server stand-in is shared by this JVM's tests: only what it receives from now counts.
        int before = LocalServer.get().posted("/upload").size();
        // An upload that ended (failed) earlier.
        Job ended = JobKt.Job(null);
        ended.cancel(null);
        FileUploadRequestData data = pending(starter, ended);
        manager(starter).pendingRequests.get(data.getSendId()).done = true;

        ShowPickerTest.post(starter, "retryUploadData", "{\"id\":\"" + data.getSendId() + "\"");

        String script = starter.awaitScript("upload_data_success", 10_000);
        assertTrue(script, script.contains("upload_data_success"));
        assertTrue(script, script.contains(data.getSendId()));
        assertEquals(before + 1, LocalServer.get().posted("/upload").size());
        assertFalse(LocalServer.get().posted("/upload").get(before).bodyText().isEmpty());
    }

    private static LorleVikFilePickerManager manager(AppStarter starter) {
        return ((LorleVikWebAppFragment) ShowPickerTest.webAppFragment(starter)).getFilePickerManager();
    }

    /** A picked text file's upload to the server stand-in, held by the picker under its send id with [job]. */
    private static FileUploadRequestData pending(AppStarter starter, Job job) throws Exception {
        File file = new File(starter.application.getCacheDir(), "notes.txt");
        Files.write(file.toPath(), "pending".getBytes(StandardCharsets.UTF_8));
        RequestInfo info = new RequestInfo(new URL("http://127.0.0.1:18080/upload"), "POST", "{}", "{}");
        FileUploadRequestData data = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) ->
                FileUploadRequestData.Companion.create(starter.application, "cb-upload", info, Uri.fromFile(file), null, null, cont));
        manager(starter).pendingRequests.put(data.getSendId(), new UploadCall(job, data));
        return data;
    }
}
