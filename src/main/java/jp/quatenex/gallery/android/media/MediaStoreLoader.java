/*
 * Loads one media store row for a content URI and copies its columns into a MediaItem. load picks
 * the image or video projection by type, queries through the ContentResolver, reads only the first
 * row and then closes the cursor. fillImageFields reads columns by fixed position, so both
 * projections must keep the same order through index 10. fillVideoFields marks the item as video
 * first, so index 9 is read as a duration instead of an orientation.
 */
package jp.quatenex.gallery.android.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class MediaStoreLoader {
    /**
     * Positions matter: index 9 is ORIENTATION here and DURATION in VIDEO_PROJECTION, and
     * fillImageFields reads both by number.
     */
    public static final String[] IMAGE_PROJECTION = new String[] { MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.TITLE, MediaStore.Images.ImageColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.LATITUDE, MediaStore.Images.ImageColumns.LONGITUDE,
            MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.DATE_MODIFIED, MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.BUCKET_ID };

    public static final String[] VIDEO_PROJECTION = new String[] { MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.TITLE, MediaStore.Video.VideoColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.LATITUDE, MediaStore.Video.VideoColumns.LONGITUDE,
            MediaStore.Video.VideoColumns.DATE_TAKEN, MediaStore.Video.VideoColumns.DATE_ADDED,
            MediaStore.Video.VideoColumns.DATE_MODIFIED, MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.DURATION, MediaStore.Video.VideoColumns.BUCKET_ID };
    /**
     * Newest first by DATE_TAKEN; rows with equal DATE_TAKEN fall back to DATE_ADDED, also newest
     * first.
     */
    public static final String SORT_ORDER = String.format("%s DESC, %s DESC", new Object[] { MediaStore.MediaColumns.DATE_TAKEN,
            MediaStore.MediaColumns.DATE_ADDED });

    /**
     * An item id is appended to this prefix to form its content URI, e.g. id 42 gives the external
     * images URI followed by "/42".
     */
    public static final String IMAGE_URI_PREFIX = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/";
    public static final String VIDEO_URI_PREFIX = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString() + "/";

    @SuppressWarnings("null")
    public static MediaItem load(Context context, int type, String uri) {
        MediaItem item = new MediaItem();

        ContentResolver cr = context.getContentResolver();
        Uri uriObj = Uri.parse(uri);
        Cursor cursor;
        // Type 0 means image; any other value is queried and filled as video.
        if (type == 0) {
            cursor = cr.query(uriObj,
                    IMAGE_PROJECTION, null, null, SORT_ORDER);
        } else {
            cursor = cr.query(
                    uriObj,
                    VIDEO_PROJECTION, null, null, SORT_ORDER);
        }
        try {
            // A null cursor or an empty result leaves the item as freshly constructed, and that
            // item is still returned.
            if (cursor != null && cursor.moveToFirst()) {
                if (type == 0) {
                    fillImageFields(item, cursor, IMAGE_URI_PREFIX);
                } else {
                    fillVideoFields(item, cursor, VIDEO_URI_PREFIX);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return item;
    }

    public static final void fillImageFields(MediaItem item, Cursor cursor, String baseContentUri) {
        item.id = cursor.getLong(0);
        item.displayName = cursor.getString(1);
        item.mimeType = cursor.getString(2);
        item.latitude = cursor.getDouble(3);
        item.longitude = cursor.getDouble(4);
        item.dateTaken = cursor.getLong(5);
        item.dateAdded = cursor.getLong(6);
        item.dateModified = cursor.getLong(7);
        // dateTaken 이 초 단위인 dateModified 와 같으면 밀리초로 보정한다.
        if (item.dateTaken == item.dateModified) {
            item.dateTaken = item.dateModified * 1000;
        }

        // getColumnIndex returns -1 when the cursor lacks the column, and width and height then
        // keep their earlier values.
        int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH);
        if (columnIndex != -1) {
            item.width = cursor.getInt(columnIndex);
        }

        columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT);
        if (columnIndex != -1) {
            item.height = cursor.getInt(columnIndex);
        }

        item.filePath = cursor.getString(8);
        // A null path is stored as "", and fileSize is set only when the file exists on disk.
        if (item.filePath != null) {
            File file = new File(item.filePath);
            if (file.exists()) {
                item.fileSize = file.length();
            }
        } else {
            item.filePath = "";
        }

        if (baseContentUri != null) {
            item.contentUri = baseContentUri + item.id;
        }

        int mediaType = item.getMediaType();
        int orientation = cursor.getInt(9);
        // Media type 0 treats column 9 as orientation; any other type stores it as duration.
        if (mediaType == 0) {
            item.rotation = orientation;
            item.decodedRotation = orientation;
        } else {
            item.duration = orientation;
        }

        item.bucketId = cursor.getLong(10);
    }

    public static final void fillVideoFields(MediaItem item, Cursor cursor, String baseContentUri) {
        // The type must be set before fillImageFields runs, because it decides how column 9 is
        // used.
        item.setMediaType(1);
        fillImageFields(item, cursor, baseContentUri);
    }
}
