/*
 * Shared statement that keeps only the 40 rows with the highest rowid in RecentGallerySticker. The
 * subquery picks their uniqueIds and every other row is deleted; with 45 rows, for example, the 5
 * lowest rowids go.
 */
package app.taltetra.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TalteTraTrimQuery extends SharedSQLiteStatement {

    public TalteTraTrimQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE from RecentGallerySticker where uniqueId NOT IN (SELECT uniqueId from RecentGallerySticker ORDER BY rowid DESC LIMIT 40)";
    }
}
