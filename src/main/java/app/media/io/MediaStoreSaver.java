/*
 * Copies a cached image file into the shared Pictures collection through the MediaStore provider
 * and returns the new entry's uri, or null when the insert or the copy fails. saveToMediaStore
 * first builds ContentValues with the name, MIME type, timestamps, and optional size and
 * orientation. Depending on the SDK level it also sets either an absolute file path or a relative
 * path. It then inserts the values, streams the file into the returned uri, and on newer platforms
 * clears the pending flag so the entry becomes visible. INSTANCE only holds the singleton; the
 * method itself is static.
 */
package app.media.io;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.call.ui.ByteUtils;
import app.fileio.FileUtils;
import app.fileio.StreamCloser;
import app.media3.MediaItemUtils;
import app.util.LogSink;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

public final class MediaStoreSaver {
    public static final MediaStoreSaver INSTANCE = new MediaStoreSaver();

    /**
     * An empty inputCacheFilePath leaves out the size column; a non-empty path is measured with
     * File.length, which gives 0 for a missing file. The display name and, on older SDKs, the file
     * name are both the current time in milliseconds, so two saves in the same millisecond get the
     * same name.
     */
    public static Uri saveToMediaStore(FragmentActivity context, String inputCacheFilePath, String mimeTypeString, Integer orientation) {
        Number fileSize;
        if (inputCacheFilePath.length() > 0) {
            fileSize = new File(inputCacheFilePath).length();
        } else {
            fileSize = null;
        }
        ContentValues values = new ContentValues();
        long currentTimeMillis = System.currentTimeMillis();
        // MediaStore date_added and date_modified are in seconds, while datetaken stays in
        // milliseconds; for example, 12345678 ms gives 12345 s.
        long currentTimeSeconds = currentTimeMillis / 1000;
        String rootDirectory = Environment.DIRECTORY_PICTURES;
        MediaStoreSaver.INSTANCE.getClass();
        String microSdPath = rootDirectory + File.separator + "LINE";
        // SDK 28 and below need a concrete file extension, so only webp, gif, png, jpeg and bmp
        // are accepted there; any other MIME type throws IllegalStateException before anything is
        // inserted. Newer SDKs use the relative path instead and accept any MIME string.
        if (Build.VERSION.SDK_INT <= 28) {
            String filename = String.valueOf(currentTimeMillis);
            String extension = "";
            switch (mimeTypeString) {
                case "image/webp":
                    extension = ".webp";
                    break;
                case "image/gif":
                    extension = ".gif";
                    break;
                case "image/png":
                    extension = ".png";
                    break;
                case "image/jpeg":
                    extension = ".jpg";
                    break;
                case "image/bmp":
                    extension = ".bmp";
                    break;
                default:
                    throw new IllegalStateException("It doesn't support.".toString());
            }
            if (!MediaItemUtils.isAndroidQOrLater()) {
                File folder = Environment.getExternalStoragePublicDirectory(microSdPath);
                // A failure to create the folder is captured and dropped, so the entry is still
                // built with the planned path.
                try {
                    FileUtils.mkdirs(folder);
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                File imgFile = new File(folder, filename + extension);
                values.put("_data", imgFile.getAbsolutePath());
            }
        } else {
            values.put("relative_path", microSdPath);
        }
        values.put("_display_name", String.valueOf(currentTimeMillis));
        values.put("mime_type", mimeTypeString);
        if (MediaItemUtils.isAndroidQOrLater()) {
            // is_pending 1 keeps the entry hidden from other apps until the copy finishes and the
            // flag is reset below.
            values.put("is_pending", (Integer) 1);
        }
        values.put("date_added", Long.valueOf(currentTimeSeconds));
        values.put("date_modified", Long.valueOf(currentTimeSeconds));
        values.put("datetaken", Long.valueOf(currentTimeMillis));
        if (fileSize != null) {
            values.put("_size", Long.valueOf(fileSize.longValue()));
            Unit unit2 = Unit.INSTANCE;
        }
        if (orientation != null) {
            values.put("orientation", Integer.valueOf(orientation.intValue()));
            Unit unit3 = Unit.INSTANCE;
        }
        Uri contentUri = MediaItemUtils.isAndroidQOrLater() ? MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // insert returns null when the provider rejects the values; nothing is written and the
        // method returns null.
        Uri contentUri2 = context.getContentResolver().insert(contentUri, values);
        if (contentUri2 == null) {
            return null;
        }
        OutputStream outputStream = null;
        FileInputStream inputStream;
        try {
            // If opening either stream throws, the error is logged and null is returned; the row
            // already inserted stays in place.
            outputStream = context.getContentResolver().openOutputStream(contentUri2);
            inputStream = new FileInputStream(inputCacheFilePath);
        } catch (Exception e) {
            Log.e("FileIOUtils", "copyStream error : ", e);
            StreamCloser.closeQuietly(outputStream);
            return null;
        }
        // Copy the cached file into the new entry; the output stream is closed after copying
        Object copyResult;
        if (outputStream != null) {
            try {
                try {
                    copyResult = ByteUtils.copy2(inputStream, outputStream);
                } catch (Throwable th) {
                    LogSink.closeSuppressed(outputStream, th);
                    throw th;
                }
                LogSink.closeSuppressed(outputStream, null);
            } catch (Throwable th) {
                copyResult = ResultKt.createFailure(th);
            }
        } else {
            copyResult = null;
        }
        // The result of copy2 is taken as the byte count; a captured failure or a null output
        // stream counts as 0.
        Long sizeBytes = (Long) (copyResult instanceof Result.Failure ? 0L : copyResult);
        long size = sizeBytes != null ? sizeBytes.longValue() : 0L;
        StreamCloser.closeQuietly(inputStream);
        // Only a copy of at least one byte publishes the entry and returns its uri; a zero-byte
        // copy returns null and leaves is_pending as it was.
        if (size > 0L) {
            if (MediaItemUtils.isAndroidQOrLater()) {
                values.clear();
                values.put("is_pending", (Integer) 0);
                context.getContentResolver().update(contentUri2, values, null, null);
            }
            Log.d("ImageIOUtils", "copyFileToMediaStore contentUri : " + contentUri2);
            return contentUri2;
        }
        return null;
    }
}
