/*
 * Callable that passes one entry to the DAO's insert-or-replace adapter inside a transaction on
 * the DAO's database, and returns Unit.
 */
package app.taltetra.dao;

import androidx.room.RoomDatabase;

import sticker.TalteTraEntry;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TalteTraDeleteCallable implements Callable {

    public final TalteTraDaoImpl dao;
    public final TalteTraEntry sticker;

    public TalteTraDeleteCallable(TalteTraDaoImpl dao, TalteTraEntry sticker) {
        this.dao = dao;
        this.sticker = sticker;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase db = this.dao.database;
        db.beginTransaction();
        try {
            this.dao.insertOrReplaceAdapter.g(this.sticker);
            // The mark is set only after g returns. If g throws, endTransaction in finally ends
            // the transaction unmarked so the write is rolled back, and the exception reaches the
            // caller.
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }
}
