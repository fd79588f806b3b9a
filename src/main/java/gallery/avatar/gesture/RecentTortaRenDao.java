/*
 * Room data access for the RecentTortaRen table; its deleteAll runs the shared trim statement
 * inside a write transaction.
 */
package gallery.avatar.gesture;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.linecorp.line.media.picker.fragment.avatar.database.RecentTortaRenDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecentTortaRenDao implements RecentAvatarDao {
    public final RoomDatabase database;
    public final TrimRecentTortaRenQuery trimQuery;

    public RecentTortaRenDao(final RecentTortaRenDatabase database) {
        this.database = database;
        new RecentAvatarUpsertAdapter(database, 1);
        new RecentAvatarInsertAdapter(database, 1);
        new RecentAvatarDeleteAdapter(database, 0);
        new RecentAvatarUpdateAdapter(database, 0);
        this.trimQuery = new TrimRecentTortaRenQuery(database);
    }

    // Removes every gesture except the 50 most recently used ones.
    @Override
    public final void deleteAll() {
        final RoomDatabase database = this.database;
        // Unless the database allows main-thread queries, this throws when called on the main
        // thread.
        database.assertNotMainThread();
        final SharedSQLiteStatement trimQuery = this.trimQuery;
        final SupportSQLiteStatement statement = trimQuery.acquire();
        database.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // delete back.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release returns the shared statement for reuse; it comes after the transaction ends
            // and runs even on failure.
            trimQuery.release(statement);
        }
    }
}
