/*
 * Inserts or replaces one RecentLineSticker through TalteTraDao2's __insertOrReplaceAdapter.g,
 * between __db.c() and a finally __db.j(). __db.o() is called only after g returns without
 * throwing. TalteTraDao2.process builds a new one for each sticker.
 */
package app.taltetra.dao;

import java.util.concurrent.Callable;

import sticker.RecentLineSticker;
import kotlin.Unit;

@SuppressWarnings("all")
public final class InsertStickerTask implements Callable<Unit> {
    public final TalteTraDao2 dao;
    public final RecentLineSticker sticker;

    public InsertStickerTask(TalteTraDao2 dao, RecentLineSticker recentLineSticker) {
        this.dao = dao;
        this.sticker = recentLineSticker;
    }

    @Override
    public Unit call() throws Exception {
        this.dao.__db.c();
        try {
            this.dao.__insertOrReplaceAdapter.g(this.sticker);
            this.dao.__db.o();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.j();
        }
    }
}
