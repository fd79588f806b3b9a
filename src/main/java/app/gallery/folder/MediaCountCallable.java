/*
 * Counts MediaStore files for one folder as a Callable. call builds a selection of media types
 * from the owner's request params and the folder id, runs a single count(*) query on the external
 * files URI and returns the count as a boxed int. It returns -1 when the owner has no context or
 * the query throws an Exception, and 0 when no row comes back. For example, with the story option
 * on, the video option off, folder 42 and API 30, the selection is "(media_type=1) AND bucket_id =
 * 42".
 */
package app.gallery.folder;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;

import java.util.concurrent.Callable;

public final class MediaCountCallable implements Callable {
    public final MediaChangeWatcher owner;
    public final long parentId;

    @Override
    public final Object call() {
        MediaChangeWatcher mediaChangeWatcher = this.owner;
        long parentId = this.parentId;
        Cursor cursor = null;
        Context context = mediaChangeWatcher.context;
        if (context == null) {
            return -1;
        }
        ContentResolver contentResolver = context.getContentResolver();
        boolean includeVideos = false;
        // Images are counted only with the story option and a parentId other than Long.MIN_VALUE +
        // 1. That id instead forces videos, so it counts videos only.
        boolean includeImages = mediaChangeWatcher.mediaContext.requestParams.isEnabledStoryOption && parentId != -9223372036854775807L;
        StringBuilder selection = new StringBuilder("(");
        if (includeImages) {
            selection.append("media_type=1");
        }
        if (mediaChangeWatcher.mediaContext.requestParams.isEnabledVideoOption || parentId == -9223372036854775807L) {
            includeVideos = true;
        }
        if (includeVideos) {
            if (includeImages) {
                selection.append(" OR ");
            }
            selection.append("media_type=3");
        }
        selection.append(")");
        // Both Long.MIN_VALUE and Long.MIN_VALUE + 1 leave out the folder condition and count
        // across all folders.
        if (!(parentId == Long.MIN_VALUE || parentId == -9223372036854775807L)) {
            if (selection.length() > 0) {
                selection.append(" AND ");
            }
            // As the grid's item query: bucket_id above API 29, parent at 29 and below.
            selection.append(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? "bucket_id" : "parent");
            selection.append(" = ");
            selection.append(parentId);
        }
        // -1 when the query fails, 0 when it yields no row
        int count = -1;
        try {
            cursor = contentResolver.query(MediaStore.Files.getContentUri("external"), new String[]{"count(*) AS count"}, selection.toString(), null, null);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            } else {
                count = 0;
            }
        } catch (Exception unused) {
        } catch (Throwable th) {
            // Any other Throwable closes the cursor before it propagates.
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        return count;
    }

    public MediaCountCallable(MediaChangeWatcher mediaChangeWatcher, long parentId) {
        this.owner = mediaChangeWatcher;
        this.parentId = parentId;
    }
}
