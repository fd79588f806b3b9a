package com.linecorp.line.media.picker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The device's MediaStore (authority "media"), which Robolectric (the host) lacks: one "files" table with the
 * columns the picker reads, its images and video views, the (empty) thumbnails tables, queries answered with the
 * caller's own SQL, files and thumbnails opened by their item's URI.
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
        // The thumbnails MediaStore made ahead (kind 1 mini, 3 micro): none, as on a device that made none for these.
        db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, _data TEXT, image_id INTEGER, kind INTEGER, width INTEGER, height INTEGER)");
        db.execSQL("CREATE TABLE videothumbnails (_id INTEGER PRIMARY KEY, _data TEXT, video_id INTEGER, kind INTEGER, width INTEGER, height INTEGER)");
        return true;
    }

    private static String table(Uri uri) {
        String kind = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "file";
        boolean thumbnails = uri.getPathSegments().size() > 2 && uri.getPathSegments().get(2).equals("thumbnails");
        return kind.equals("images") ? (thumbnails ? "thumbnails" : "images") : kind.equals("video") ? (thumbnails ? "videothumbnails" : "video") : "files";
    }

    /**
     * Adds a photo (media_type 1) or video (3) in a folder, as the camera or a download would (its file holds a small
     * JPEG), named with its type's extension as its display name.
     */
    public Uri add(String mimeType, String folder, long dateTaken, long duration) {
        return add(mimeType, folder, dateTaken, duration, 4, 3);
    }

    /** Adds a photo or video as above whose JPEG is [width] x [height] pixels, as a camera's photo is. */
    public Uri add(String mimeType, String folder, long dateTaken, long duration, int width, int height) {
        boolean video = mimeType.startsWith("video/");
        String name = "m" + dateTaken + "." + mimeType.substring(mimeType.indexOf('/') + 1).replace("jpeg", "jpg");
        String path = getContext().getExternalFilesDir(null) + "/" + folder + "/" + name;
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ContentValues row = new ContentValues();
        row.put("_size", file.length());
        row.put("title", "m" + dateTaken);
        row.put("_display_name", name);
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

    /** Adds a 360 photo: its JPEG carries the panorama XMP (GPano) that a 360 camera writes after the JPEG's start. */
    public Uri addPanorama(String folder, long dateTaken) {
        Uri uri = add("image/jpeg", folder, dateTaken, 0);
        File file = new File(getContext().getExternalFilesDir(null) + "/" + folder + "/m" + dateTaken + ".jpg");
        byte[] xmp = ("http://ns.adobe.com/xap/1.0/\0<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"><rdf:RDF"
                + " xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"><rdf:Description rdf:about=\"\""
                + " xmlns:GPano=\"http://ns.google.com/photos/1.0/panorama/\" GPano:ProjectionType=\"equirectangular\"/>"
                + "</rdf:RDF></x:xmpmeta>").getBytes(StandardCharsets.UTF_8);
        try {
            byte[] jpeg = Files.readAllBytes(file.toPath());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(jpeg, 0, 2);
                out.write(new byte[]{(byte) 0xFF, (byte) 0xE1, (byte) ((xmp.length + 2) >> 8), (byte) (xmp.length + 2)});
                out.write(xmp);
                out.write(jpeg, 2, jpeg.length - 2);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return uri;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor row = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!row.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /** The thumbnail that ContentResolver.loadThumbnail asks for: the item's own small JPEG, for a photo or a video. */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        return new AssetFileDescriptor(openFile(uri, "r"), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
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
