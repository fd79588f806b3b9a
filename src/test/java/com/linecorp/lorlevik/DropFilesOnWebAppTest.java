package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.draganddrop.DragAndDropManager;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Files dropped on the web app: the page's sendFiles brings the app's send confirmation, and once
 * the user sends, the files reach the page's upload URL and the page is told the drop is done.
 */
@RunWith(RobolectricTestRunner.class)
public class DropFilesOnWebAppTest {
    @Test
    public void confirmedDropIsUploadedAndThePageHearsOfIt() throws Exception {
        // The app's server stand-in, shared by this JVM's tests: only what it receives from now counts.
        LocalServer server = AppStarter.startServer();
        int before = server.posted("/files").size();
        AppStarter starter = ShowPickerTest.start();
        LorleVikWebAppFragment fragment = (LorleVikWebAppFragment) ShowPickerTest.webAppFragment(starter);
        File file = new File(starter.application.getCacheDir(), "dropped.txt");
        Files.write(file.toPath(), "dropped".getBytes(StandardCharsets.UTF_8));
        // What the web view's drop listener keeps: a new request id and the dropped file.
        DragAndDropManager manager = fragment.getDragAndDropManager();
        UUID id = UUID.randomUUID();
        manager.reset();
        manager.requestId = id;
        manager.pendingFiles.add(Uri.fromFile(file));

        String url = "http://127.0.0.1:" + server.port() + "/files";
        ShowPickerTest.post(starter, "sendFiles", "{\"id\":\"" + id + "\",\"isActionValid\":true,\"maxCount\":5,"
                + "\"concurrency\":false,\"requestInfo\":{\"url\":\"" + url + "\",\"method\":\"POST\",\"headers\":{},\"params\":{}}");

        Dialog confirm = ShowPickerTest.await(starter, () -> {
            Fragment shown = fragment.getParentFragmentManager().findFragmentByTag("DRAG_AND_DROP_ERROR_DIALOG");
            return shown == null ? null : ((DialogFragment) shown).getDialog();
        });
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        WebView webView = starter.webView();
        String script = ShowPickerTest.await(starter, () -> {
            String last = shadowOf(webView).getLastEvaluatedJavascript();
            return last != null && last.contains(id.toString()) ? last : null;
        });
        assertTrue(script, script.contains("send_files"));
        List<LocalServer.Record> received = server.posted("/files");
        assertEquals(before + 1, received.size());
        assertTrue(received.get(before).bodyText(), received.get(before).bodyText().contains("dropped"));
    }
}
