package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.compose.ui.text.TextLayoutResult;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * A document picked for the page's showPicker with an upload requestInfo: the app shows it in its
 * confirm preview (one file on its own, several in a grid), and once the user sends, it reaches the
 * upload URL and the page is told; one over the page's size limit is not uploaded, and the page is
 * told why.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmPickedFileTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sentFromThePreviewIsUploadedAndThePageHearsOfIt() throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        AppStarter starter = ShowPickerTest.start();
        // The server stand-in is shared by this JVM's tests: only what it receives from now counts.
        int before = LocalServer.get().posted("/upload").size();
        ShowPickerTest.post(starter, "showPicker", "{\"type\":\"file\",\"mimeType\":\"text/plain\","
                + "\"requestInfo\":{\"url\":\"http://127.0.0.1:18080/upload\",\"method\":\"POST\",\"headers\":{\"Content-Type\":\"multipart/form-data\"},\"params\":{\"id\":\"{id}\"}}");

        File picked = new File(starter.application.getCacheDir(), "minutes of the monthly planning meeting of the whole team, with every decision kept.txt");
        Files.write(picked.toPath(), "picked minutes".getBytes(StandardCharsets.UTF_8));
        pickIntoThePreview(starter, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(ComposeScreen.texts(starter.screen), ComposeScreen.texts(starter.screen).contains(picked.getName()));
        // A long name shows on two lines, ended with an ellipsis.
        TextLayoutResult name = ComposeScreen.layout(starter.screen, picked.getName());
        assertTrue(name.getLineCount() + " lines", name.getLineCount() == 2 && name.getHasVisualOverflow());
        ComposeScreen.click(starter.screen, "Send");

        String script = starter.awaitScript("upload_data_success", 10_000);
        assertTrue(script, script.contains("upload_data_success"));
        assertTrue(script, script.contains("cb-picker"));
        List<LocalServer.Record> uploads = LocalServer.get().posted("/upload");
        assertEquals(before + 1, uploads.size());
        assertTrue(uploads.get(before).bodyText(), uploads.get(before).bodyText().contains("picked minutes"));
    }

    /**
     * Several documents are shown in the preview's grid, each with its close icon; one closed is not
     * sent, and with the page's DONE completion button Select sends the rest.
     */
    @Test
    public void severalFilesShowInAGridAndSelectSendsThoseLeft() throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        AppStarter starter = ShowPickerTest.start();
        int before = LocalServer.get().posted("/upload").size();
        ShowPickerTest.post(starter, "showPicker", "{\"type\":\"file\",\"mimeType\":\"text/plain\",\"multiple\":true,"
                + "\"previewOptions\":{\"completionButtonType\":\"DONE\"},"
                + "\"requestInfo\":{\"url\":\"http://127.0.0.1:18080/upload\",\"method\":\"POST\",\"headers\":{\"Content-Type\":\"multipart/form-data\"},\"params\":{\"id\":\"{id}\"}}");

        File first = new File(starter.application.getCacheDir(), "agenda.txt");
        Files.write(first.toPath(), "the agenda".getBytes(StandardCharsets.UTF_8));
        File second = new File(starter.application.getCacheDir(), "notes.txt");
        Files.write(second.toPath(), "the notes".getBytes(StandardCharsets.UTF_8));
        ClipData picked = ClipData.newRawUri("files", Uri.fromFile(first));
        picked.addItem(new ClipData.Item(Uri.fromFile(second)));
        Intent result = new Intent();
        result.setClipData(picked);
        pickIntoThePreview(starter, result);
        String shown = ComposeScreen.texts(starter.screen);
        assertTrue(shown, shown.contains("agenda.txt") && shown.contains("notes.txt") && shown.contains("Select"));
        assertFalse(shown, shown.contains("Send"));
        // The first item's close icon, which reads Cancel, comes before the panel's Cancel.
        ComposeScreen.click(starter.screen, "Cancel");
        ComposeScreen.settle();
        shown = ComposeScreen.texts(starter.screen);
        assertFalse(shown, shown.contains("agenda.txt"));
        ComposeScreen.click(starter.screen, "Select");

        String script = starter.awaitScript("upload_data_success", 10_000);
        assertTrue(script, script.contains("upload_data_success"));
        List<LocalServer.Record> uploads = LocalServer.get().posted("/upload");
        assertEquals(before + 1, uploads.size());
        assertTrue(uploads.get(before).bodyText(), uploads.get(before).bodyText().contains("the notes"));
    }

    /** A file over the page's maxSize is not uploaded; the page hears it failed for its size. */
    @Test
    public void fileOverTheSizeLimitIsRefusedToThePage() throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        AppStarter starter = ShowPickerTest.start();
        int before = LocalServer.get().posted("/upload").size();
        ShowPickerTest.post(starter, "showPicker", "{\"type\":\"file\",\"maxSize\":4,"
                + "\"requestInfo\":{\"url\":\"http://127.0.0.1:18080/upload\",\"method\":\"POST\"}");

        File picked = new File(starter.application.getCacheDir(), "long.txt");
        Files.write(picked.toPath(), "more than four bytes".getBytes(StandardCharsets.UTF_8));
        pickIntoThePreview(starter, new Intent().setData(Uri.fromFile(picked)));
        ComposeScreen.click(starter.screen, "Send");

        String script = starter.awaitScript("Convert.size", 10_000);
        assertTrue(script, script.contains("Convert.size"));
        assertTrue(script, script.contains("upload_data_processing_failed"));
        assertEquals(before, LocalServer.get().posted("/upload").size());
    }

    /** Hands [picked] to the document picker the app opened for the page, and waits for the app's confirm preview. */
    static void pickIntoThePreview(AppStarter starter, Intent picked) throws Exception {
        ShadowActivity.IntentForResult started = ShowPickerTest.startedForResult(starter, Intent.ACTION_OPEN_DOCUMENT);
        shadowOf(starter.screen).receiveResult(started.intent, Activity.RESULT_OK, picked);
        Fragment page = ShowPickerTest.webAppFragment(starter);
        ShowPickerTest.await(starter, () -> page.getChildFragmentManager().findFragmentByTag("ConfirmPreview") != null
                || page.getParentFragmentManager().findFragmentByTag("ConfirmPreview") != null ? Boolean.TRUE : null);
        ComposeScreen.settle();
    }
}
