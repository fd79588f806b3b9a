package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.draganddrop.FileDropConfirmDialogFragment;

import com.android.internal.view.IDragAndDropPermissions;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Files dropped on the web app: the page hears of the drop, its sendFiles brings the app's send confirmation, and once
 * the user sends, the files reach the page's upload URL and the page is told the drop is done;
 * the send can be cancelled while it runs, a file the server refuses is told, and a drop over the
 * page's count is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DropFilesOnWebAppTest {
    @Test
    public void confirmedDropIsUploadedAndThePageHearsOfIt() throws Exception {
        // The app's server stand-in, shared by this JVM's tests: only what it receives from now counts.
        LocalServer server = AppStarter.startServer();
        int before = server.posted("/files").size();
        AppStarter starter = ShowPickerTest.start();
        UUID id = dropAndConfirm(starter, "http://127.0.0.1:" + server.port() + "/files", 5, "first.txt", "second.txt");

        assertDropCompleteHeard(starter, id);
        List<LocalServer.Record> received = server.posted("/files");
        assertEquals(before + 2, received.size());
        for (LocalServer.Record file : received.subList(before, before + 2)) {
            assertTrue(file.bodyText(), file.bodyText().contains("dropped"));
        }
    }

    /** While the dropped files are sent the overlay shows Cancel; Cancel tells the user the send was cancelled. */
    @Test
    public void sendingDropShowsCancelThatStopsIt() throws Exception {
        // A server that takes the connection and never answers keeps the upload running.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AppStarter starter = ShowPickerTest.start();
            dropAndConfirm(starter, "http://127.0.0.1:" + silent.getLocalPort() + "/files", 5, "dropped.txt");
            String cancel = starter.application.getString(R.string.common_cancel);
            ShowPickerTest.await(starter, () -> {
                ComposeScreen.settle();
                return ComposeScreen.texts(starter.screen).contains(cancel) ? Boolean.TRUE : null;
            });

            ComposeScreen.click(starter.screen, cancel);
            assertEquals(starter.application.getString(R.string.oa_chat_popupdesc_cancelsend), endDialogMessage(starter));
        }
    }

    /** The server refuses one of the dropped files: the user is told some were not shared, and the page hears the drop ended. */
    @Test
    public void aFileTheServerRefusesIsToldAsSomeNotShared() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicInteger received = new AtomicInteger();
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            // The second file is refused.
            exchange.sendResponseHeaders(received.incrementAndGet() == 2 ? 500 : 200, -1);
            exchange.close();
        });
        server.start();
        try {
            AppStarter starter = ShowPickerTest.start();
            UUID id = dropAndConfirm(starter, "http://127.0.0.1:" + server.getAddress().getPort() + "/files", 5, "first.txt", "second.txt");

            assertEquals(starter.application.getString(R.string.oa_chat_popupdesc_failedsome), endDialogMessage(starter));
            assertDropCompleteHeard(starter, id);
        } finally {
            server.stop(0);
        }
    }

    /**
     * With the page's concurrency on, the dropped files are sent side by side: both reach the server and the drop
     * ends without a failure told.
     */
    @Test
    public void concurrentDropIsUploadedWithoutAFailureTold() throws Exception {
        LocalServer server = AppStarter.startServer();
        int before = server.posted("/files").size();
        AppStarter starter = ShowPickerTest.start();
        UUID id = dropAndConfirmWith(starter, "http://127.0.0.1:" + server.port() + "/files", 5, "\"concurrency\":true,", "first.txt", "second.txt");

        assertDropCompleteHeard(starter, id);
        assertEquals(before + 2, server.posted("/files").size());
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = ShowPickerTest.webAppFragment(starter).getParentFragmentManager().findFragmentByTag("DRAG_AND_DROP_ERROR_DIALOG");
        assertTrue(String.valueOf(shown), shown == null || shown instanceof FileDropConfirmDialogFragment);
    }

    /** More files dropped than the page takes: nothing is sent and the user is told the limit. */
    @Test
    public void moreFilesThanThePageTakesAreRefused() throws Exception {
        LocalServer server = AppStarter.startServer();
        int before = server.posted("/files").size();
        AppStarter starter = ShowPickerTest.start();
        dropAndConfirm(starter, "http://127.0.0.1:" + server.port() + "/files", 1, "one.txt", "two.txt");

        assertEquals(starter.application.getString(R.string.common_desc_filecount, 1), endDialogMessage(starter));
        assertEquals(before, server.posted("/files").size());
    }

    /** The page gives its timeout as a fraction of seconds: it is taken as no timeout, and the drop is sent. */
    @Test
    public void aTimeoutInFractionalSecondsStillSendsTheDrop() throws Exception {
        LocalServer server = AppStarter.startServer();
        int before = server.posted("/files").size();
        AppStarter starter = ShowPickerTest.start();
        UUID id = dropAndConfirmWith(starter, "http://127.0.0.1:" + server.port() + "/files", 5, "\"timeout\":1.5,\"concurrency\":false,", "timed.txt");

        assertDropCompleteHeard(starter, id);
        assertEquals(before + 1, server.posted("/files").size());
    }

    /** The screen is made anew (the device turned) while the send confirmation shows: it comes back without it, as the drop is gone. */
    @Test
    public void confirmationShowingWhenTheScreenIsMadeAnewCloses() throws Exception {
        AppStarter starter = ShowPickerTest.start();
        dropWith(starter, "http://127.0.0.1:18080/files", 5, "\"concurrency\":false,", "turned.txt");
        for (ActivityController<? extends Activity> controller : starter.controllers) {
            if (controller.get() == starter.screen) {
                starter.screen = controller.recreate().get();
            }
        }
        starter.idle();
        assertNull(ShowPickerTest.webAppFragment(starter).getParentFragmentManager().findFragmentByTag("DRAG_AND_DROP_ERROR_DIALOG"));
    }

    private static UUID dropAndConfirm(AppStarter starter, String url, int maxCount, String... names) throws Exception {
        return dropAndConfirmWith(starter, url, maxCount, "\"concurrency\":false,", names);
    }

    /**
     * Drops [names] on the web app as the system hands a drop to its web view (the files' clip and the permission to
     * read them), has the page answer the send_files it hears with sendFiles to [url] for at most [maxCount] (with the
     * [more] fields), and the user send them.
     */
    private static UUID dropAndConfirmWith(AppStarter starter, String url, int maxCount, String more, String... names) throws Exception {
        UUID id = dropWith(starter, url, maxCount, more, names);
        Fragment confirm = ShowPickerTest.webAppFragment(starter).getParentFragmentManager().findFragmentByTag("DRAG_AND_DROP_ERROR_DIALOG");
        ((AlertDialog) ((DialogFragment) confirm).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return id;
    }

    /** The drop of [dropAndConfirmWith], up to the send confirmation shown. */
    private static UUID dropWith(AppStarter starter, String url, int maxCount, String more, String... names) throws Exception {
        ClipData files = null;
        for (String name : names) {
            File file = new File(starter.application.getCacheDir(), name);
            Files.write(file.toPath(), "dropped".getBytes(StandardCharsets.UTF_8));
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (files == null) {
                files = new ClipData("dropped", new String[]{"text/plain"}, item);
            } else {
                files.addItem(item);
            }
        }
        DragEvent drop = DragEvent.obtain(DragEvent.ACTION_DROP, 0, 0, 0, 0, 0, null, files.getDescription(), files, null,
                new IDragAndDropPermissions.Default(), false);
        // The host's WebView.dispatchDragEvent does not reach the listener the app set on its web view; a device's does.
        View.OnDragListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(starter.webView(), "mListenerInfo"), "mOnDragListener");
        assertTrue(listener.onDrag(starter.webView(), drop));
        JSONObject dropped = BridgeFromPageTest.reply(starter.awaitScript("send_files", 10_000)).getJSONObject("data");
        assertEquals("drop", dropped.getString("type"));
        UUID id = UUID.fromString(dropped.getString("id"));

        ShowPickerTest.post(starter, "sendFiles", "{\"id\":\"" + id + "\",\"isActionValid\":true,\"maxCount\":" + maxCount + ","
                + more + "\"requestInfo\":{\"url\":\"" + url + "\",\"method\":\"POST\",\"headers\":{},\"params\":{}}");

        ShowPickerTest.await(starter, () -> {
            Fragment shown = ShowPickerTest.webAppFragment(starter).getParentFragmentManager().findFragmentByTag("DRAG_AND_DROP_ERROR_DIALOG");
            return shown == null ? null : ((DialogFragment) shown).getDialog();
        });
        return id;
    }

    /** The page was told that the drop [id] ended. */
    private static void assertDropCompleteHeard(AppStarter starter, UUID id) throws Exception {
        JSONObject event = BridgeFromPageTest.reply(starter.awaitScript("send_files_complete", 10_000));
        assertEquals("send_files_complete", event.getString("type"));
        assertEquals(id.toString(), event.getJSONObject("data").getString("id"));
    }

    /** The message of the dialog the web app shows once the drop has ended. */
    private static String endDialogMessage(AppStarter starter) throws InterruptedException {
        Dialog told = ShowPickerTest.await(starter, () -> {
            Fragment shown = ShowPickerTest.webAppFragment(starter).getParentFragmentManager().findFragmentByTag("DRAG_AND_DROP_ERROR_DIALOG");
            return shown == null || !shown.isResumed() || shown instanceof FileDropConfirmDialogFragment ? null : ((DialogFragment) shown).getDialog();
        });
        return ((TextView) told.findViewById(android.R.id.message)).getText().toString();
    }
}
