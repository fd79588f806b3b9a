package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.draganddrop.DragAndDropManager;
import app.draganddrop.FileDropConfirmDialogFragment;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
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
        UUID id = dropAndConfirm(starter, "http://127.0.0.1:" + server.port() + "/files");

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

    /** While the dropped files are sent the overlay shows Cancel; Cancel tells the user the send was cancelled. */
    @Test
    public void sendingDropShowsCancelThatStopsIt() throws Exception {
        // A server that takes the connection and never answers keeps the upload running.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AppStarter starter = ShowPickerTest.start();
            dropAndConfirm(starter, "http://127.0.0.1:" + silent.getLocalPort() + "/files");
            String cancel = starter.application.getString(R.string.common_cancel);
            ShowPickerTest.await(starter, () -> {
                ComposeScreen.settle();
                return ComposeScreen.texts(starter.screen).contains(cancel) ? Boolean.TRUE : null;
            });

            ComposeScreen.click(starter.screen, cancel);
            Dialog told = ShowPickerTest.await(starter, () -> {
                Fragment shown = ShowPickerTest.webAppFragment(starter).getParentFragmentManager().findFragmentByTag("DRAG_AND_DROP_ERROR_DIALOG");
                return shown == null || !shown.isResumed() || shown instanceof FileDropConfirmDialogFragment ? null : ((DialogFragment) shown).getDialog();
            });
            String message = starter.application.getString(R.string.oa_chat_popupdesc_cancelsend);
            assertEquals(message, ((TextView) told.findViewById(android.R.id.message)).getText().toString());
        }
    }

    /** Drops a file on the web app, has the page answer with sendFiles to [url] and the user send it. */
    private static UUID dropAndConfirm(AppStarter starter, String url) throws Exception {
        LorleVikWebAppFragment fragment = (LorleVikWebAppFragment) ShowPickerTest.webAppFragment(starter);
        File file = new File(starter.application.getCacheDir(), "dropped.txt");
        Files.write(file.toPath(), "dropped".getBytes(StandardCharsets.UTF_8));
        // What the web view's drop listener keeps: a new request id and the dropped file.
        DragAndDropManager manager = fragment.getDragAndDropManager();
        UUID id = UUID.randomUUID();
        manager.reset();
        manager.requestId = id;
        manager.pendingFiles.add(Uri.fromFile(file));

        ShowPickerTest.post(starter, "sendFiles", "{\"id\":\"" + id + "\",\"isActionValid\":true,\"maxCount\":5,"
                + "\"concurrency\":false,\"requestInfo\":{\"url\":\"" + url + "\",\"method\":\"POST\",\"headers\":{},\"params\":{}}");

        Dialog confirm = ShowPickerTest.await(starter, () -> {
            Fragment shown = fragment.getParentFragmentManager().findFragmentByTag("DRAG_AND_DROP_ERROR_DIALOG");
            return shown == null ? null : ((DialogFragment) shown).getDialog();
        });
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return id;
    }
}
