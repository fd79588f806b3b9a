/*
 * Each test starts the app, has the page post showPicker with its limits, answers the document
 * picker the app opened with a chosen file, and reads the message of the dialog that follows. File
 * types come from extensions mapped in MimeTypeMap's shadow, video lengths from metadata
 * registered for the file's URI, and a name with no extension from the Documents provider. The
 * helpers share one order: the picker must already have been started for a result before a result
 * is handed back, and only a dialog newer than the one showing before that counts.
 */
package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * The checks on what the user picked for the page's showPicker upload: count, type, extension,
 * video length, and the alert before a video goes out without Wi-Fi. Each stops the upload with its
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PickedFileChecksTest {
    /**
     * Starts with a comma and leaves the outer object open: post appends ,"bridgeToken":"…"} which
     * closes it, so {"type":"file" + UPLOAD becomes complete JSON.
     */
    private static final String UPLOAD = ",\"requestInfo\":{\"url\":\"http://127.0.0.1:18080/upload\",\"method\":\"POST\"}";

    @Test
    public void moreFilesThanAskedShowTheCountError() throws Exception {
        // Without this mapping the .txt files would have no type for the app to check.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        AppStarter starter = ShowPickerTest.start();
        ShowPickerTest.post(starter, "showPicker", "{\"type\":\"file\",\"maxCount\":2" + UPLOAD);
        Intent result = new Intent();
        // Three items against a maxCount of 2.
        result.setClipData(ClipData.newRawUri("", file(starter, "one.txt")));
        result.getClipData().addItem(new ClipData.Item(file(starter, "two.txt")));
        result.getClipData().addItem(new ClipData.Item(file(starter, "three.txt")));

        // The message is formatted with the limit, 2, not with the 3 picked.
        assertEquals(starter.application.getString(R.string.common_desc_filecount, 2), pickAndReadDialog(starter, result));
    }

    @Test
    public void fileOfAnotherTypeIsRefused() throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        AppStarter starter = ShowPickerTest.start();
        ShowPickerTest.post(starter, "showPicker", "{\"type\":\"file\",\"mimeType\":\"image/*\"" + UPLOAD);

        String shown = pickAndReadDialog(starter, new Intent().setData(file(starter, "notes.txt")));
        assertEquals(starter.application.getString(R.string.common_filetypeerror), shown);
    }

    @Test
    public void fileOfARequestedTypeWithAPlusGoesToThePreview() throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("svg", "image/svg+xml");
        AppStarter starter = ShowPickerTest.start();
        // The requested type contains a plus and matches the file's type exactly; the file must
        // reach the preview with no refusal dialog.
        ShowPickerTest.post(starter, "showPicker", "{\"type\":\"file\",\"mimeType\":\"image/svg+xml\"" + UPLOAD);

        ConfirmPickedFileTest.pickIntoThePreview(starter, new Intent().setData(file(starter, "logo.svg")));
    }

    @Test
    public void fileWithoutExtensionIsRefused() throws Exception {
        Robolectric.setupContentProvider(Documents.class, "documents.test");
        AppStarter starter = ShowPickerTest.start();
        ShowPickerTest.post(starter, "showPicker", "{\"type\":\"file\"" + UPLOAD);

        String shown = pickAndReadDialog(starter, new Intent().setData(Uri.parse("content://documents.test/README")));
        assertEquals(starter.application.getString(R.string.oa_chat_popupdesc_noextensionerror), shown);
    }

    @Test
    public void videoLongerThanAllowedIsRefused() throws Exception {
        AppStarter starter = ShowPickerTest.start();
        // The same limit of 60 is used in both video tests; only the clip's length differs.
        ShowPickerTest.post(starter, "showPicker", "{\"type\":\"file\",\"mimeType\":\"video/mp4\",\"maxDuration\":60" + UPLOAD);

        String shown = pickAndReadDialog(starter, new Intent().setData(video(starter, "120000")));
        // The message argument is 1 while the page sent 60 and the clip is 120000, so the text is
        // not built from either number directly.
        assertEquals(starter.application.getString(R.string.oa_timeline_desc_uploadvideolengtherror, 1), shown);
    }

    @Test
    public void videoWithoutWifiAsksFirst() throws Exception {
        // Robolectric's device is on a mobile network.
        AppStarter starter = ShowPickerTest.start();
        // No connectivity is set here, so the device keeps Robolectric's mobile network.
        ShowPickerTest.post(starter, "showPicker", "{\"type\":\"file\",\"mimeType\":\"video/mp4\",\"maxDuration\":60" + UPLOAD);

        // 30000 passes the length check, leaving the Wi-Fi check as the one that shows a dialog.
        String shown = pickAndReadDialog(starter, new Intent().setData(video(starter, "30000")));
        assertEquals(starter.application.getString(R.string.common_desc_datacharges), shown);
    }

    /**
     * Writes the name itself as the content into the cache directory; a second call with the same
     * name overwrites the file.
     */
    private static Uri file(AppStarter starter, String name) throws Exception {
        File file = new File(starter.application.getCacheDir(), name);
        Files.write(file.toPath(), name.getBytes());
        return Uri.fromFile(file);
    }

    /** An mp4 file whose length, as the device's media reader gives it, is [millis]. */
    private static Uri video(AppStarter starter, String millis) throws Exception {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        Uri uri = file(starter, "clip.mp4");
        // Registered against the data source for this context and URI, so the app's media reader
        // gets millis only when it opens the same URI.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(starter.application, uri),
                MediaMetadataRetriever.METADATA_KEY_DURATION, millis);
        return uri;
    }

    /** Hands [result] to the document picker the app opened; returns the message of the dialog it shows. */
    private static String pickAndReadDialog(AppStarter starter, Intent result) throws Exception {
        // Takes the first ACTION_OPEN_DOCUMENT started for a result, dropping other starts; the
        // wait fails after 10 s.
        Intent documents = ShowPickerTest.startedForResult(starter, Intent.ACTION_OPEN_DOCUMENT).intent;
        // Kept so a dialog already showing, or null when none has shown, is not taken as the
        // answer to this pick.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(starter.screen).receiveResult(documents, Activity.RESULT_OK, result);
        AlertDialog dialog = ShowPickerTest.await(starter, () -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            // Returns null while nothing newer exists, which makes await keep idling the app.
            return latest == before ? null : latest;
        });
        return shadowOf(dialog).getMessage().toString();
    }

    /** A document app as the picker sees it: each document is text named by its path, with no extension. */
    public static final class Documents extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "text/plain"; }
        /**
         * Ignores the projection and selection and always returns one row: the last path segment
         * as the name and a size of 5.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{uri.getLastPathSegment(), 5L});
            return cursor;
        }
        /**
         * Writes are no-ops; the picker only reads the type and the name row.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
