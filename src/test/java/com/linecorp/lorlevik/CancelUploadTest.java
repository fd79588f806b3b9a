package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The page's cancelUploadData, deleteUploadData and retryUploadData on the upload of a document the page asked for
 * with showPicker: cancel stops the running upload and the page hears of it, delete stops it, retry uploads one the
 * server refused again.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelUploadTest {
    @Test
    public void cancelStopsTheRunningUploadAndTellsThePage() throws Exception {
        AppStarter starter = ShowPickerTest.start();
        String id = stopRunningUpload(starter, "cancelUploadData");

        JSONObject event = BridgeFromPageTest.reply(starter.awaitScript("upload_data_processing_canceled", 10_000));
        assertEquals("upload_data_processing_canceled", event.getString("type"));
        assertEquals("cb-picker", event.getString("callbackId"));
        assertEquals(id, event.getJSONObject("data").getString("id"));
    }

    @Test
    public void deleteStopsTheRunningUpload() throws Exception {
        stopRunningUpload(ShowPickerTest.start(), "deleteUploadData");
    }

    @Test
    public void retryUploadsARefusedUploadAgain() throws Exception {
        LocalServer server = AppStarter.startServer();
        // The server refuses the first upload, then takes it.
        List<String> received = new CopyOnWriteArrayList<>();
        server.register("/refused-once", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(received.size() == 1 ? 503 : 200, -1);
            exchange.close();
        });
        try {
            AppStarter starter = ShowPickerTest.start();
            pickAndSend(starter, "http://127.0.0.1:" + server.port() + "/refused-once");
            JSONObject failed = BridgeFromPageTest.reply(starter.awaitScript("upload_data_processing_failed", 10_000)).getJSONObject("data");
            assertTrue(failed.toString(), failed.getBoolean("retryable"));

            ShowPickerTest.post(starter, "retryUploadData", "{\"id\":\"" + failed.getString("id") + "\"");

            JSONObject success = BridgeFromPageTest.reply(starter.awaitScript("upload_data_success", 10_000));
            assertEquals(failed.getString("id"), success.getJSONObject("data").getString("id"));
            assertEquals(2, received.size());
            assertTrue(received.get(1), received.get(1).contains("pending"));
        } finally {
            server.unregister("/refused-once");
        }
    }

    /** Has the page ask with showPicker for a document uploaded to [url], picks one and sends it from the app's preview. */
    private static void pickAndSend(AppStarter starter, String url) throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        ShowPickerTest.post(starter, "showPicker", "{\"type\":\"file\",\"requestInfo\":{\"url\":\"" + url + "\",\"method\":\"POST\",\"headers\":{}}");
        File picked = new File(starter.application.getCacheDir(), "notes.txt");
        Files.write(picked.toPath(), "pending".getBytes(StandardCharsets.UTF_8));
        ConfirmPickedFileTest.pickIntoThePreview(starter, new Intent().setData(Uri.fromFile(picked)));
        ComposeScreen.click(starter.screen, "Send");
    }

    /**
     * Starts the upload of a picked document to a server that takes the connection and never answers, has the page
     * send [event] for it, and waits for the app to drop the connection; returns the upload's id.
     */
    private static String stopRunningUpload(AppStarter starter, String event) throws Exception {
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            pickAndSend(starter, "http://127.0.0.1:" + silent.getLocalPort() + "/upload");
            Socket upload = accept(starter, silent);
            String id = BridgeFromPageTest.reply(starter.awaitScript("upload_data_processing_progress", 10_000)).getJSONObject("data").getString("id");

            ShowPickerTest.post(starter, event, "{\"id\":\"" + id + "\"");

            ShowPickerTest.await(starter, () -> closed(upload));
            return id;
        }
    }

    /** The app's upload connection to [server], once it comes. */
    private static Socket accept(AppStarter starter, ServerSocket server) throws Exception {
        server.setSoTimeout(20);
        return ShowPickerTest.await(starter, () -> {
            try {
                return server.accept();
            } catch (IOException none) {
                return null;
            }
        });
    }

    /** TRUE once the app has closed [upload] (its request read to the end), else null. */
    private static Boolean closed(Socket upload) {
        try {
            upload.setSoTimeout(20);
            while (upload.getInputStream().read(new byte[8192]) != -1) {
                // The request as sent; the end comes when the app drops the connection.
            }
            return Boolean.TRUE;
        } catch (SocketTimeoutException open) {
            return null;
        } catch (IOException reset) {
            return Boolean.TRUE;
        }
    }
}
