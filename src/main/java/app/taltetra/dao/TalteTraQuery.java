/*
 * Supplies the rows behind the LiveData that observeAll returns. Each call() runs the statement
 * this object holds through DBUtil.query on TalteTraDao2's public __db and turns every row into a
 * RecentLineSticker. Only the cursor is closed after a run; the statement is kept for the next
 * one.
 */
package app.taltetra.dao;

import a5.t_2;

import c5.a_2;
import androidx.room.util.DBUtil;
import sticker.RecentLineSticker;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("all")
public final class TalteTraQuery implements Callable<List<RecentLineSticker>> {
    public final TalteTraDao2 dao;
    public final t_2 statement;

    public TalteTraQuery(TalteTraDao2 talteTraDao2, t_2 sqlStatement) {
        this.dao = talteTraDao2;
        this.statement = sqlStatement;
    }

    // The query is reused on every run, so it is released only when this callable is collected.
    @Override // java.lang.Object
    public final void finalize() {
        this.statement.d();
    }

    @Override // java.util.concurrent.Callable
    public List<RecentLineSticker> call() throws Exception {
        Cursor query = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            int columnIndex = a_2.a(query, "stickerName");
            int columnIndex2 = a_2.a(query, "stickerId");
            int columnIndex3 = a_2.a(query, "packageId");
            int columnIndex4 = a_2.a(query, "itemIndexOfOriginList");
            // No rows give an empty list, and the LIMIT 40 statement from observeAll caps the list
            // at 40.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String str = null;
                String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                if (!query.isNull(columnIndex2)) {
                    str = query.getString(columnIndex2);
                }
                // Arguments follow the constructor order, not the column order:
                // itemIndexOfOriginList, packageId, stickerName, then stickerId.
                arrayList.add(new RecentLineSticker(query.getInt(columnIndex4), query.getLong(columnIndex3), string, str));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }
}
