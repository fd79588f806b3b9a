/*
 * Loader run by the LiveData from GalleryRecentAvatarDaoImpl.getRecentAvatars. Each call reads the
 * held statement into a new ArrayList in cursor order, which that query makes newest rowid first.
 */
package gallery.avatar.gesture;

import a5.t_2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs the recent-avatars query and maps every cursor row to a GalleryRecentTortaRen.
 */
public final class GalleryRecentAvatarLoader implements Callable {
    public final t_2 statement;
    public final GalleryRecentAvatarDaoImpl dao;

    public GalleryRecentAvatarLoader(GalleryRecentAvatarDaoImpl dao, t_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * call can run many times on the same statement, so the statement is passed to d only here,
     * when the loader itself is finalized, and not after each run.
     */
    @Override
    public final void finalize() {
        this.statement.d();
    }

    @Override
    public final Object call() throws Exception {
        // false tells Room not to copy the cursor into memory, and null gives no cancellation
        // signal.
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.__db, this.statement, false, null);
        ArrayList arrayList;
        try {
            // The six column indexes are fetched by name once, before the loop, and reused for
            // every row.
            int columnIndexOrThrow = c5.a_2.a(cursor, "stickerId");
            int columnIndexOrThrow2 = c5.a_2.a(cursor, "thumbUrl");
            int columnIndexOrThrow3 = c5.a_2.a(cursor, "thumbRoundUrl");
            int columnIndexOrThrow4 = c5.a_2.a(cursor, "downloadType");
            int columnIndexOrThrow5 = c5.a_2.a(cursor, "badgeType");
            int columnIndexOrThrow6 = c5.a_2.a(cursor, "keyFrame");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                boolean stickerIdIsNull = cursor.isNull(columnIndexOrThrow);
                String badgeType = null;
                String stickerId = stickerIdIsNull ? null : cursor.getString(columnIndexOrThrow);
                String thumbUrl = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                String thumbRoundUrl = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String downloadType = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                if (!cursor.isNull(columnIndexOrThrow5)) {
                    badgeType = cursor.getString(columnIndexOrThrow5);
                }
                int keyFrame = cursor.getInt(columnIndexOrThrow6);
                // Any NULL string column makes this constructor throw; the exception then leaves
                // call after finally has closed the cursor.
                arrayList.add(new GalleryRecentTortaRen(stickerId, thumbUrl, thumbRoundUrl, downloadType, badgeType, keyFrame));
            }
        } finally {
            cursor.close();
        }
        return arrayList;
    }
}
