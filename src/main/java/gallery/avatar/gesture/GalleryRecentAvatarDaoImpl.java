/*
 * Implements the recent-avatar DAO over a GalleryRecentTortaRen database. Writes from process go
 * through GalleryAvatarInsertCallable, which uses the upsert adapter held here. deleteOldAvatars
 * runs the trim query, and getRecentAvatars returns LiveData whose loader queries the newest 50
 * rows.
 */
package gallery.avatar.gesture;

import a5.e_2;
import a5.r_2;
import a5.t_2;
import a5.x_2;

import androidx.lifecycle.LiveData;

import com.linecorp.line.media.picker.fragment.avatar.database.GalleryRecentTortaRenDatabase;

import f5.f_2;

import kotlin.coroutines.Continuation;

public final class GalleryRecentAvatarDaoImpl implements GalleryRecentAvatarDao {
    public final GalleryAvatarUpsertAdapter __upsertAdapterOfGalleryRecentTortaRen;
    public final r_2 __db;
    public final DeleteExcessGalleryAvatarsQuery __preparedStmtOfDeleteOldAvatars;

    public GalleryRecentAvatarDaoImpl(GalleryRecentTortaRenDatabase database) {
        this.__db = database;
        this.__upsertAdapterOfGalleryRecentTortaRen = new GalleryAvatarUpsertAdapter(database, 1);
        new GalleryAvatarInsertAdapter(database, 1);
        new GalleryAvatarDeleteAdapter(database, 0);
        new GalleryAvatarUpdateAdapter(database, 0);
        this.__preparedStmtOfDeleteOldAvatars = new DeleteExcessGalleryAvatarsQuery(database);
    }

    @Override
    public final void deleteOldAvatars() {
        r_2 database = this.__db;
        database.b();
        x_2 query = this.__preparedStmtOfDeleteOldAvatars;
        // The statement comes from the query object and is passed back to query.d in finally,
        // after j, even when J throws.
        f_2 statement = query.a();
        database.c();
        try {
            statement.J();
            database.o();
        } finally {
            database.j();
            query.d(statement);
        }
    }

    @Override
    public final LiveData getRecentAvatars() {
        // The limit and rowid ordering match DeleteExcessGalleryAvatarsQuery, so reads show the
        // same window the trim keeps; change both together.
        t_2 query = t_2.c(0, "SELECT * from GalleryRecentTortaRen ORDER BY rowid DESC LIMIT 50");
        // The table name tells the invalidation tracker which table's changes the LiveData
        // follows, so the loader runs again after writes to that table.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"GalleryRecentTortaRen"}, new GalleryRecentAvatarLoader(this, query));
    }

    @Override
    public final Object process(GalleryRecentTortaRen obj, Continuation continuation) {
        // Re-adding an existing avatar replaces it.
        GalleryRecentTortaRen gesture = obj;
        return e_2.z(this.__db, new GalleryAvatarInsertCallable(this, gesture), continuation);
    }
}
