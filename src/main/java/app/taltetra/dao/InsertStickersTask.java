/*
 * Passes the whole list to TalteTraDao2's __deleteAdapter.f, whose statement deletes rows by
 * stickerName, between __db.c() and a finally __db.j(). __db.o() is called only if f returns.
 * TalteTraDao2.collectResults creates it.
 */
package app.taltetra.dao;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings("all")
public final class InsertStickersTask implements Callable<Unit> {
    public final TalteTraDao2 dao;
    public final List stickers;

    public InsertStickersTask(TalteTraDao2 talteTraDao2, List list) {
        this.dao = talteTraDao2;
        this.stickers = list;
    }

    @Override
    public Unit call() throws Exception {
        this.dao.__db.c();
        try {
            this.dao.__deleteAdapter.f(this.stickers);
            this.dao.__db.o();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.j();
        }
    }
}
