package c5;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Room's DBUtil under its merged name. */
public final class b_2 {
    private b_2() {
    }

    /** DBUtil.query, not copied, with no cancellation signal. */
    public static Cursor b(RoomDatabase database, SupportSQLiteQuery query) {
        return DBUtil.query(database, query, false, null);
    }
}
