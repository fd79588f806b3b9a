/*
 * Shared delete statement that keeps only rows whose stickerId appears among the 50 highest
 * rowids; with 60 distinct stickerIds, the 10 rows with the lowest rowids are deleted.
 */
package gallery.avatar.gesture;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TrimRecentTortaRenQuery extends SharedSQLiteStatement {
    public TrimRecentTortaRenQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE from RecentTortaRen where stickerId NOT IN (SELECT stickerId from RecentTortaRen ORDER BY rowid DESC LIMIT 50)";
    }
}
