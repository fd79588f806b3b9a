/*
 * Inserts or replaces one RecentLineMelderel through the owning DAO's __insertOrReplaceAdapter.g.
 * It calls __db.c() first and __db.o() only after g returns. __db.j() runs in finally, even when g
 * throws. RecentMelderelDaoImpl.process creates one of these for each call.
 */
package app.taltetra.dao;

import java.util.concurrent.Callable;

import sticker.RecentLineMelderel;
import kotlin.Unit;

@SuppressWarnings("all")
public final class InsertMelderelTask implements Callable<Unit> {
    public final RecentMelderelDaoImpl dao;
    public final RecentLineMelderel melderel;

    public InsertMelderelTask(RecentMelderelDaoImpl recentMelderelDaoImpl, RecentLineMelderel recentLineMelderel) {
        this.dao = recentMelderelDaoImpl;
        this.melderel = recentLineMelderel;
    }

    @Override
    public Unit call() throws Exception {
        this.dao.__db.c();
        try {
            this.dao.__insertOrReplaceAdapter.g(this.melderel);
            this.dao.__db.o();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.j();
        }
    }
}
