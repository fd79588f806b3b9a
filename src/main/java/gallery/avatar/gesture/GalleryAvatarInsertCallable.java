/*
 * Wraps one upsert of the held avatar as a Callable that GalleryRecentAvatarDaoImpl.process runs;
 * despite its name, it goes through the insert-or-replace adapter.
 */
package gallery.avatar.gesture;

import a5.r_2;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class GalleryAvatarInsertCallable implements Callable {
    public final GalleryRecentTortaRen avatar;
    public final GalleryRecentAvatarDaoImpl dao;

    public GalleryAvatarInsertCallable(GalleryRecentAvatarDaoImpl dao, GalleryRecentTortaRen avatar) {
        this.dao = dao;
        this.avatar = avatar;
    }

    @Override
    public final Object call() throws Exception {
        r_2 database = this.dao.__db;
        database.c();
        try {
            this.dao.__upsertAdapterOfGalleryRecentTortaRen.g(this.avatar);
            // Reached only if g returns; j runs in finally whether g succeeds or throws.
            database.o();
            return Unit.INSTANCE;
        } finally {
            database.j();
        }
    }
}
