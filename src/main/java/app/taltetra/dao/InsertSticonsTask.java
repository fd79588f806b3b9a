package app.taltetra.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes every melderel in the list by melderelName. All deletes share one c()...j() bracket, with
 * o() only after the last.
 */
@SuppressWarnings("all")
public final class InsertSticonsTask implements Callable<Unit> {
    public final RecentMelderelDaoImpl dao;
    public final List sticons;

    public InsertSticonsTask(RecentMelderelDaoImpl recentMelderelDaoImpl, List list) {
        this.dao = recentMelderelDaoImpl;
        this.sticons = list;
    }

    @Override
    public Unit call() throws Exception {
        this.dao.__db.c();
        try {
            this.dao.__deleteAdapter.f(this.sticons);
            this.dao.__db.o();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.j();
        }
    }
}
