/*
 * Produces the list behind the LiveData that observeRecentSticons returns. Each call() runs the
 * one statement this object holds through DBUtil.query on RecentMelderelDaoImpl's public __db and
 * copies every row into a new RecentLineMelderel. Only the cursor is closed after a run, so the
 * same statement serves the next invalidation-driven run.
 */
package app.taltetra.dao;

import a5.t_2;

import c5.a_2;
import androidx.room.util.DBUtil;
import sticker.RecentLineMelderel;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("all")
public final class RecentMelderelQuery implements Callable<List<RecentLineMelderel>> {
    public final RecentMelderelDaoImpl dao;
    public final t_2 statement;

    public RecentMelderelQuery(RecentMelderelDaoImpl recentMelderelDaoImpl, t_2 sqlStatement) {
        this.dao = recentMelderelDaoImpl;
        this.statement = sqlStatement;
    }

    // The query is reused on every run, so it is released only when this callable is collected.
    @Override // java.lang.Object
    public final void finalize() {
        this.statement.d();
    }

    @Override // java.util.concurrent.Callable
    public List<RecentLineMelderel> call() throws Exception {
        // maybeCopy is false and the signal is null, so the query runs without a copy step and
        // without any cancellation signal.
        Cursor query = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            int columnIndex = a_2.a(query, "melderelName");
            int columnIndex2 = a_2.a(query, "packageId");
            int columnIndex3 = a_2.a(query, "packageVersion");
            int columnIndex4 = a_2.a(query, "melderelId");
            int columnIndex5 = a_2.a(query, "itemIndexOfOriginList");
            // No rows give an empty list. With the LIMIT 40 statement that observeRecentSticons
            // supplies, the list never holds more than 40 entries.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String str = null;
                String string = query.isNull(columnIndex) ? null : query.getString(columnIndex);
                String string2 = query.isNull(columnIndex2) ? null : query.getString(columnIndex2);
                long j = query.getLong(columnIndex3);
                if (!query.isNull(columnIndex4)) {
                    str = query.getString(columnIndex4);
                }
                // The constructor arguments follow the column order: name, packageId, version,
                // melderelId, index.
                arrayList.add(new RecentLineMelderel(string, string2, j, str, query.getInt(columnIndex5)));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }
}
