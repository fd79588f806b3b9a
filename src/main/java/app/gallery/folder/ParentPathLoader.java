/*
 * Resolves the directory path behind a MediaStore parent or bucket id. call() queries the external
 * Files content URI for the _data column of rows with that id, takes the first row's path and
 * returns its parent directory. It returns an empty string when the owner's context is null, when
 * no row matches or when the path is empty. Exceptions from the query are rethrown after the
 * cursor is closed.
 */
package app.gallery.folder;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.concurrent.Callable;

public final class ParentPathLoader implements Callable {
    public final MediaChangeWatcher owner;
    public final long parentId;

    public ParentPathLoader(MediaChangeWatcher mediaChangeWatcher, long parentId) {
        this.owner = mediaChangeWatcher;
        this.parentId = parentId;
    }

    // Returns the directory of the first media file under the parent id, or an empty string.
    @Override
    public final Object call() {
        long parentId = this.parentId;
        MediaChangeWatcher mediaChangeWatcher = this.owner;
        Intrinsics.checkNotNullParameter(mediaChangeWatcher, "this$0");
        Context context = mediaChangeWatcher.context;
        String path = null;
        if (context == null) {
            return "";
        }
        Cursor cursor = null;
        try {
            // On SDK versions above Q the filter is bucket_id, otherwise it is parent. The id is
            // concatenated straight into the selection, so parentId 42 on API 29 gives
            // "parent=42".
            cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_data"}, (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q ? "bucket_id=" : "parent=") + parentId, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Throwable error) {
            if (cursor != null) {
                cursor.close();
            }
            throw error;
        }
        if (cursor != null) {
            cursor.close();
        }
        if (path != null && path.length() != 0) {
            // For example, "/storage/emulated/0/DCIM/Camera/a.jpg" becomes
            // "/storage/emulated/0/DCIM/Camera". A path with no separator gives a null parent,
            // which ends up as "".
            path = new File(path).getParent();
        }
        return path == null ? "" : path;
    }
}
