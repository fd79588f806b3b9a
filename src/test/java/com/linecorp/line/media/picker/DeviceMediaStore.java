package com.linecorp.line.media.picker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The device's MediaStore (authority "media"), which Robolectric (the host) lacks: one "files" table with the
 * columns the picker reads, its images and video views, queries answered with the caller's own SQL.
 * Host set-up, so it lives with the tests.
 */
public final class DeviceMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    public static DeviceMediaStore install() {
        return Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, _display_name TEXT,"
                + " mime_type TEXT, media_type INTEGER, latitude REAL, longitude REAL, datetaken INTEGER,"
                + " date_added INTEGER, date_modified INTEGER, _data TEXT, orientation INTEGER, duration INTEGER,"
                + " bucket_id INTEGER, bucket_display_name TEXT, parent INTEGER, width INTEGER, height INTEGER, resolution TEXT, _size INTEGER)");
        db.execSQL("CREATE VIEW images AS SELECT * FROM files WHERE media_type=1");
        db.execSQL("CREATE VIEW video AS SELECT * FROM files WHERE media_type=3");
        return true;
    }

    private static String table(Uri uri) {
        String kind = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "file";
        return kind.equals("images") ? "images" : kind.equals("video") ? "video" : "files";
    }

    /** Adds a photo (media_type 1) or video (3) in a folder, as the camera or a download would (its file holds a small JPEG). */
    public Uri add(String mimeType, String folder, long dateTaken, long duration) {
        boolean video = mimeType.startsWith("video/");
        String path = getContext().getExternalFilesDir(null) + "/" + folder + "/m" + dateTaken;
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ContentValues row = new ContentValues();
        row.put("_size", file.length());
        row.put("title", "m" + dateTaken);
        row.put("mime_type", mimeType);
        row.put("media_type", video ? 3 : 1);
        row.put("datetaken", dateTaken);
        row.put("date_added", dateTaken / 1000);
        row.put("date_modified", dateTaken / 1000);
        row.put("_data", path);
        row.put("duration", duration);
        row.put("bucket_id", (path.substring(0, path.lastIndexOf('/'))).toLowerCase().hashCode());
        row.put("bucket_display_name", folder);
        row.put("parent", folder.hashCode());
        Uri uri = ContentUris.withAppendedId(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, db.insert("files", null, row));
        getContext().getContentResolver().notifyChange(MediaStore.Files.getContentUri("external"), null);
        return uri;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String table = table(uri);
        String id = uri.getPathSegments().size() > 3 ? uri.getLastPathSegment() : null;
        if (id != null) {
            selection = "_id=" + Long.parseLong(id) + (selection == null ? "" : " AND (" + selection + ")");
        }
        return db.query("true".equals(uri.getQueryParameter("distinct")), table, projection, selection, args, null, null, sortOrder, uri.getQueryParameter("limit"));
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor row = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }

    /** An item's file, which its thumbnail (ContentResolver.loadThumbnail) is read from. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
