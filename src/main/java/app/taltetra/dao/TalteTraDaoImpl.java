/*
 * Room-backed access to the RecentGallerySticker table. The constructor builds the statement
 * adapters from one RoomDatabase. process passes an entry to the insert-or-replace adapter,
 * collectResults hands a list to the delete adapter, trimToLimit drops every row outside the 40
 * highest rowids, count returns the row total, and observeAll exposes the newest 40 as LiveData
 * that re-queries when the table is invalidated. Each write wraps its work in a transaction and
 * hands the callable to a5.e_2.z; count goes through a5.e_2.y with a cancellation signal.
 */
package app.taltetra.dao;

import androidx.lifecycle.LiveData;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import sticker.TalteTraEntry;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TalteTraDaoImpl implements TalteTraDao {

    /**
     * Every adapter, statement and callable here runs its SQL against this one database.
     */
    public final RoomDatabase database;
    public final TalteTraInsertOrReplaceAdapter insertOrReplaceAdapter;
    public final TalteTraDeleteAdapter deleteAdapter;
    public final TalteTraTrimQuery trimQuery;

    public TalteTraDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertOrReplaceAdapter = new TalteTraInsertOrReplaceAdapter(database, 1);
        // The other generated adapters are created but not kept.
        new TalteTraInsertAdapter(database, 1);
        this.deleteAdapter = new TalteTraDeleteAdapter(database, 0);
        new TalteTraUpdateAdapter(database, 0);
        this.trimQuery = new TalteTraTrimQuery(database);
    }

    @Override
    public final Object trimToLimit(Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released in finally
                // after the transaction ends, so it goes back even when the delete throws.
                androidx.sqlite.db.SupportSQLiteStatement statement = TalteTraDaoImpl.this.trimQuery.acquire();
                TalteTraDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // This is reached only if executeUpdateDelete returned. If it threw,
                    // endTransaction ends the transaction without this mark and the delete is
                    // rolled back.
                    TalteTraDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TalteTraDaoImpl.this.database.endTransaction();
                    TalteTraDaoImpl.this.trimQuery.release(statement);
                }
            }
        };
        return a5.e_2.z(this.database, callable, continuation);
    }

    @Override
    public final Object process(TalteTraEntry obj, Continuation continuation) {
        // The entry is written inside a transaction by TalteTraDeleteCallable.
        TalteTraEntry entry = obj;
        TalteTraDeleteCallable callable = new TalteTraDeleteCallable(this, entry);
        return a5.e_2.z(this.database, callable, continuation);
    }

    @Override
    public final Object collectResults(java.util.List items, Continuation continuation) {
        return a5.e_2.z(this.database, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                TalteTraDaoImpl.this.database.beginTransaction();
                try {
                    // The whole list is handled in one transaction. If f throws before
                    // setTransactionSuccessful, none of the list's changes are kept.
                    TalteTraDaoImpl.this.deleteAdapter.f(items);
                    TalteTraDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TalteTraDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object count(Continuation<? super Integer> continuation) {
        // The SQL has no placeholders, so the argument count is 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM RecentGallerySticker", 0);
        // A new CancellationSignal is created for every call, so one count's cancellation never
        // affects another.
        return a5.e_2.y(this.database, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public final Integer call() throws Exception {
                Cursor cursor = androidx.room.util.DBUtil.query(TalteTraDaoImpl.this.database, query, false, null);
                try {
                    // COUNT(*) yields one row, so the 0 fallback only applies to a cursor with no
                    // rows. The cursor is closed and the query released in finally, on error as
                    // well.
                    return Integer.valueOf(cursor.moveToFirst() ? cursor.getInt(0) : 0);
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final LiveData observeAll() {
        // The 40 here must match TalteTraTrimQuery's LIMIT, or the listed rows and the rows
        // kept by trimming differ.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from RecentGallerySticker ORDER BY rowid DESC LIMIT 40", 0);
        // The LiveData re-runs TalteTraListCallable whenever RecentGallerySticker is invalidated.
        // The callable keeps the query and releases it only in its finalize.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"RecentGallerySticker"}, new TalteTraListCallable(this, query));
    }
}
