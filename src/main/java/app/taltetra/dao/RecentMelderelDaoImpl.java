/*
 * Reads and writes the RecentLineMelderel table through one shared r_2 handle. Each write is a
 * Callable given to e_2.z that calls __db.c() before its statement, __db.o() only after the
 * statement succeeds, and __db.j() in finally. The insert and delete work lives in
 * InsertMelderelTask and InsertSticonsTask, which reach back into this object's public __db and
 * adapter fields. The one-shot reads hand a Callable and a new CancellationSignal to e_2.y, and
 * they release their statement after closing the cursor. The observed list instead gives a
 * long-lived statement to RecentMelderelQuery and the database's invalidation tracker.
 */
package app.taltetra.dao;

import a5.e_2;
import a5.h_2;
import a5.r_2;
import a5.t_2;
import androidx.lifecycle.LiveData;
import a5.x_2;
import c5.a_2;
import androidx.room.util.DBUtil;
import f5.f_2;
import sticker.RecentLineMelderel;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Store for recent sticons in the RecentLineMelderel table. The adapters and the trim statement are
 * created once here and reused for every call.
 */
@SuppressWarnings("all")
public final class RecentMelderelDaoImpl implements RecentMelderelDao {
    /**
     * InsertMelderelTask, InsertSticonsTask and RecentMelderelQuery use this handle directly, so
     * it has to stay visible to them.
     */
    public final r_2 __db;
    /**
     * Its only caller is InsertSticonsTask, through collectResults. Its statement matches rows on
     * melderelName and nothing else.
     */
    public final DeleteAdapter __deleteAdapter;
    /**
     * InsertMelderelTask uses it through process. It binds all five columns of one melderel.
     */
    public final InsertOrReplaceAdapter __insertOrReplaceAdapter;
    /**
     * trimRecentSticons takes a statement from it with a() and hands the statement back with d()
     * on every call.
     */
    public final TrimStatement __trimStatement;

    public RecentMelderelDaoImpl(r_2 database) {
        this.__db = database;
        this.__insertOrReplaceAdapter = new InsertOrReplaceAdapter(database, 1);
        new InsertAdapter(database, 1);
        this.__deleteAdapter = new DeleteAdapter(database, 0);
        new UpdateAdapter(database, 0);
        this.__trimStatement = new TrimStatement(database);
    }

    /**
     * Runs the trim statement, leaving only rows whose melderelName is among the 40 newest by rowid.
     */
    @Override // app.taltetra.dao.RecentMelderelDao
    public Object trimRecentSticons(Continuation<? super Unit> continuation) {
        // The Callable is passed to e_2.z along with the continuation, and e_2.z's result is
        // returned as is. Nothing here touches the database until call() runs.
        return e_2.z(this.__db, new java.util.concurrent.Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement is taken before c(). If a() throws, no bracket is open and there
                // is no statement to hand back.
                f_2 acquire = RecentMelderelDaoImpl.this.__trimStatement.a();
                RecentMelderelDaoImpl.this.__db.c();
                try {
                    // If J() throws, o() is skipped, and the finally still calls j() and then
                    // d(acquire).
                    acquire.J();
                    RecentMelderelDaoImpl.this.__db.o();
                    return Unit.INSTANCE;
                } finally {
                    // j() comes before d(acquire), so the statement returns to __trimStatement
                    // only after the bracket is closed.
                    RecentMelderelDaoImpl.this.__db.j();
                    RecentMelderelDaoImpl.this.__trimStatement.d(acquire);
                }
            }
        }, continuation);
    }

    /**
     * The argument must be a RecentLineMelderel. Any other type throws ClassCastException before
     * scheduling.
     */
    @Override // app.media4.MediaFragmentCallback
    public Object process(RecentLineMelderel recentLineMelderel, Continuation continuation) {
        // A new InsertMelderelTask holds this DAO and the melderel until e_2.z invokes it. A null
        // melderelName or packageId is bound as NULL by InsertOrReplaceAdapter.
        return e_2.z(this.__db, new InsertMelderelTask(this, recentLineMelderel), continuation);
    }

    /**
     * Every melderel in the list is deleted by melderelName in one task, sharing a single c()...j()
     * bracket.
     */
    @Override // app.media4.MediaFragmentCallback
    public Object collectResults(List list, Continuation continuation) {
        // The raw list is not inspected here. DeleteAdapter.e casts each object it binds, so every
        // element has to be a RecentLineMelderel.
        return e_2.z(this.__db, new InsertSticonsTask(this, list), continuation);
    }

    /**
     * Returns every row as a RecentLineMelderel in ascending rowid order, which is the reverse of
     * the order observeRecentSticons uses. There is no LIMIT.
     */
    @Override // app.taltetra.dao.RecentMelderelDao
    public Object getAllSticons(Continuation<? super List<RecentLineMelderel>> continuation) {
        // The statement is built afresh on each call, with no bind arguments, and is released in
        // the finally below.
        final t_2 acquire = t_2.c(0, "SELECT * from RecentLineMelderel ORDER BY rowid");
        // A new CancellationSignal is created on each call and handed to e_2.y with the query
        // callable and the continuation.
        return e_2.y(this.__db, new CancellationSignal(), (java.util.concurrent.Callable) new java.util.concurrent.Callable<List<RecentLineMelderel>>() {
            @Override // java.util.concurrent.Callable
            public List<RecentLineMelderel> call() throws Exception {
                String str;
                // maybeCopy is false and the signal argument is null, so the CancellationSignal
                // given to e_2.y does not reach this query.
                Cursor query = DBUtil.query(RecentMelderelDaoImpl.this.__db, acquire, false, null);
                try {
                    // Each column index is looked up by name once, before the loop. This keeps the
                    // loop independent of the column order that SELECT * returns.
                    int columnIndex = a_2.a(query, "melderelName");
                    int columnIndex2 = a_2.a(query, "packageId");
                    int columnIndex3 = a_2.a(query, "packageVersion");
                    int columnIndex4 = a_2.a(query, "melderelId");
                    int columnIndex5 = a_2.a(query, "itemIndexOfOriginList");
                    // The list is sized to the row count up front. A table with no rows yields an
                    // empty list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String str2 = null;
                        String str3 = null;
                        // Text columns turn NULL into a null field. packageVersion and
                        // itemIndexOfOriginList are read with getLong and getInt, with no NULL
                        // check.
                        if (query.isNull(columnIndex)) {
                            str = null;
                        } else {
                            str = query.getString(columnIndex);
                        }
                        if (!query.isNull(columnIndex2)) {
                            str2 = query.getString(columnIndex2);
                        }
                        long j = query.getLong(columnIndex3);
                        if (!query.isNull(columnIndex4)) {
                            str3 = query.getString(columnIndex4);
                        }
                        arrayList.add(new RecentLineMelderel(str, str2, j, str3, query.getInt(columnIndex5)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed before acquire.d(). Both run even when reading a row
                    // throws, and the statement is not used again.
                    query.close();
                    acquire.d();
                }
            }
        }, continuation);
    }

    @Override // app.taltetra.dao.RecentMelderelDao
    public Object countSticons(Continuation<? super Integer> continuation) {
        // Like getAllSticons, this builds a one-shot statement on each call and releases it after
        // the cursor closes.
        final t_2 acquire = t_2.c(0, "SELECT COUNT(*) FROM RecentLineMelderel");
        return e_2.y(this.__db, new CancellationSignal(), (java.util.concurrent.Callable) new java.util.concurrent.Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                int i;
                Cursor query = DBUtil.query(RecentMelderelDaoImpl.this.__db, acquire, false, null);
                try {
                    // COUNT(*) gives one row even for an empty table, and that row holds 0. The
                    // else branch therefore only matters if the cursor comes back with no rows at
                    // all.
                    if (query.moveToFirst()) {
                        i = query.getInt(0);
                    } else {
                        i = 0;
                    }
                    return Integer.valueOf(i);
                } finally {
                    query.close();
                    acquire.d();
                }
            }
        }, continuation);
    }

    /**
     * Returns the newest first, capped at 40 to match the trim bound. Only changes to
     * RecentLineMelderel are named for it. RecentMelderelQuery owns the query and keeps it for
     * repeated runs.
     */
    @Override // app.taltetra.dao.RecentMelderelDao
    public LiveData observeRecentSticons() {
        // Each call creates a separate LiveData with its own statement and its own
        // RecentMelderelQuery.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"RecentLineMelderel"}, new RecentMelderelQuery(this, t_2.c(0, "SELECT * from RecentLineMelderel ORDER BY rowid DESC LIMIT 40")));
    }

    /**
     * This adapter is used by process. It writes all five columns and leaves any conflict handling
     * to INSERT OR REPLACE.
     */
    public static final class InsertOrReplaceAdapter extends h_2 {
        public InsertOrReplaceAdapter(r_2 database, int chainId) {
            super(database, chainId);
        }

        @Override // a5.h_2
        public String c() {
            return "INSERT OR REPLACE INTO `RecentLineMelderel` (`melderelName`,`packageId`,`packageVersion`,`melderelId`,`itemIndexOfOriginList`) VALUES (?,?,?,?,?)";
        }

        @Override // a5.h_2
        public void e(f_2 sqliteStatement, Object o) {
            // e takes an Object, so any value that is not a RecentLineMelderel throws
            // ClassCastException at this cast.
            RecentLineMelderel recentLineMelderel = (RecentLineMelderel) o;
            // Positions are 1-based and follow the column list in c(): 1 is melderelName, 2
            // packageId, 3 packageVersion, 4 melderelId and 5 itemIndexOfOriginList. Null strings
            // go through u0 and other strings through D.
            if (recentLineMelderel.melderelName == null) {
                sqliteStatement.u0(1);
            } else {
                sqliteStatement.D(1, recentLineMelderel.melderelName);
            }
            if (recentLineMelderel.packageId == null) {
                sqliteStatement.u0(2);
            } else {
                sqliteStatement.D(2, recentLineMelderel.packageId);
            }
            // R takes the value first and the index second, the reverse of D(index, value).
            // Swapping them in R(packageVersion, 3) would put the value in the wrong slot.
            sqliteStatement.R(recentLineMelderel.packageVersion, 3);
            if (recentLineMelderel.melderelId == null) {
                sqliteStatement.u0(4);
            } else {
                sqliteStatement.D(4, recentLineMelderel.melderelId);
            }
            sqliteStatement.R(recentLineMelderel.itemIndexOfOriginList, 5);
        }
    }

    public static final class InsertAdapter extends h_2 {
        public InsertAdapter(r_2 database, int chainId) {
            super(database, chainId);
        }

        @Override // a5.h_2
        public String c() {
            return "INSERT OR ABORT INTO `RecentLineMelderel` (`melderelName`,`packageId`,`packageVersion`,`melderelId`,`itemIndexOfOriginList`) VALUES (?,?,?,?,?)";
        }

        @Override // a5.h_2
        public void e(f_2 sqliteStatement, Object o) {
            RecentLineMelderel recentLineMelderel = (RecentLineMelderel) o;
            if (recentLineMelderel.melderelName == null) {
                sqliteStatement.u0(1);
            } else {
                sqliteStatement.D(1, recentLineMelderel.melderelName);
            }
            if (recentLineMelderel.packageId == null) {
                sqliteStatement.u0(2);
            } else {
                sqliteStatement.D(2, recentLineMelderel.packageId);
            }
            sqliteStatement.R(recentLineMelderel.packageVersion, 3);
            if (recentLineMelderel.melderelId == null) {
                sqliteStatement.u0(4);
            } else {
                sqliteStatement.D(4, recentLineMelderel.melderelId);
            }
            sqliteStatement.R(recentLineMelderel.itemIndexOfOriginList, 5);
        }
    }

    /**
     * Rows are deleted by name alone. Two melderels with the same melderelName but different
     * packageId values remove the same rows.
     */
    public static final class DeleteAdapter extends h_2 {
        public DeleteAdapter(r_2 database, int chainId) {
            super(database, chainId);
        }

        @Override // a5.h_2
        public String c() {
            return "DELETE FROM `RecentLineMelderel` WHERE `melderelName` = ?";
        }

        @Override // a5.h_2
        public void e(f_2 sqliteStatement, Object o) {
            RecentLineMelderel recentLineMelderel = (RecentLineMelderel) o;
            // A null melderelName binds NULL, and "= NULL" matches no row, so nothing is deleted for
            // that melderel.
            if (recentLineMelderel.melderelName == null) {
                sqliteStatement.u0(1);
            } else {
                sqliteStatement.D(1, recentLineMelderel.melderelName);
            }
        }
    }

    public static final class UpdateAdapter extends h_2 {
        public UpdateAdapter(r_2 database, int chainId) {
            super(database, chainId);
        }

        @Override // a5.h_2
        public String c() {
            return "UPDATE OR ABORT `RecentLineMelderel` SET `melderelName` = ?,`packageId` = ?,`packageVersion` = ?,`melderelId` = ?,`itemIndexOfOriginList` = ? WHERE `melderelName` = ?";
        }

        @Override // a5.h_2
        public void e(f_2 sqliteStatement, Object o) {
            RecentLineMelderel recentLineMelderel = (RecentLineMelderel) o;
            if (recentLineMelderel.melderelName == null) {
                sqliteStatement.u0(1);
            } else {
                sqliteStatement.D(1, recentLineMelderel.melderelName);
            }
            if (recentLineMelderel.packageId == null) {
                sqliteStatement.u0(2);
            } else {
                sqliteStatement.D(2, recentLineMelderel.packageId);
            }
            sqliteStatement.R(recentLineMelderel.packageVersion, 3);
            if (recentLineMelderel.melderelId == null) {
                sqliteStatement.u0(4);
            } else {
                sqliteStatement.D(4, recentLineMelderel.melderelId);
            }
            sqliteStatement.R(recentLineMelderel.itemIndexOfOriginList, 5);
            // melderelName is bound at position 1 for SET and again at 6 for WHERE, so the row is
            // matched by the name it keeps.
            if (recentLineMelderel.melderelName == null) {
                sqliteStatement.u0(6);
            } else {
                sqliteStatement.D(6, recentLineMelderel.melderelName);
            }
        }
    }

    /**
     * The statement takes no parameters. A row whose melderelName is NULL is never deleted,
     * because NULL NOT IN (...) yields NULL rather than true.
     */
    public static final class TrimStatement extends x_2 {
        public TrimStatement(r_2 database) {
            super(database);
        }

        @Override // a5.x_2
        public String c() {
            // Keeps every row whose melderelName is among the 40 highest rowids. With 52 rows of
            // distinct names, the 12 lowest rowids are deleted.
            return "DELETE from RecentLineMelderel where melderelName NOT IN (SELECT melderelName from RecentLineMelderel ORDER BY rowid DESC LIMIT 40)";
        }
    }
}
