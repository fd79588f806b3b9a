/*
 * Reads the rows behind the LiveData built in TalteTraDaoImpl.observeAll. call runs the held
 * query, looks up the six column indexes by name once, then builds one TalteTraEntry per row. The
 * cursor is closed after every call, while the query itself is kept for later re-runs and released
 * only in finalize.
 */
package app.taltetra.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import sticker.TalteTraEntry;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of the query to a TalteTraEntry, keeping the query's order.
 */
public final class TalteTraListCallable implements Callable {

    public final TalteTraDaoImpl dao;
    public final RoomSQLiteQuery query;

    public TalteTraListCallable(TalteTraDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor query = androidx.room.util.DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // getColumnIndexOrThrow throws if a column is missing, so a renamed column fails here
            // instead of producing wrong entries.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "uniqueId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "stickerId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "stickerName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "packageId");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "unicodeEmoji");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "itemIndexOfOriginList");
            // getCount presizes the list; with the LIMIT 40 query that is at most 40 slots.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String str = null;
                // Each text column is checked with isNull first, so a null column becomes a null
                // field instead of a getString call on a null value.
                String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                if (!query.isNull(columnIndexOrThrow5)) {
                    str = query.getString(columnIndexOrThrow5);
                }
                arrayList.add(new TalteTraEntry(string, string2, string3, string4, str, query.getInt(columnIndexOrThrow6)));
            }
            // A query with no rows returns an empty list, not null.
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        // Releasing here rather than at the end of call lets every invalidation re-run the same
        // query object.
        this.query.release();
    }
}
