/*
 * Keeps a single Room database file, "recent_database", for the whole process and hands out its
 * three DAOs. getInstance builds it once under a lock and registers CreateCallback, so later opens
 * of the file pass through that callback. TalteTraDatabase_Impl supplies the schema, the open
 * logic and the DAO objects.
 */
package com.linecorp.line.media.picker.fragment.sticker.database;

import a5.r_2;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import app.taltetra.dao.RecentMelderelDao;
import app.taltetra.dao.TalteTraDao;
import app.taltetra.dao.TalteTraStore;

import mt.g_2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Reflection;

public abstract class TalteTraDatabase extends r_2 {

    /**
     * Registered on the builder in getInstance. It starts TalteTraOpenCoroutine only when
     * INSTANCE is already assigned. If it runs before the singleton is stored, nothing is
     * launched.
     */
    public static final class CreateCallback extends RoomDatabase.Callback {
        public final CoroutineScope scope;

        public CreateCallback(CoroutineScope scope) {
            this.scope = scope;
        }

        @Override
        public final void onOpen(SupportSQLiteDatabase db) {
            TalteTraDatabase instance = INSTANCE;
            if (instance != null) {
                g_2.c(scope, null, null, (kotlin.jvm.functions.Function2) (s, c) -> new TalteTraOpenCoroutine(instance).run((kotlin.coroutines.Continuation) c), 3);
            }
        }
    }

        /**
         * Double-checked locking: the unlocked read of the volatile INSTANCE serves every call
         * after the first, and the re-read inside the lock stops two racing first callers from
         * each building a database. scope is used only by the call that builds, and later calls
         * ignore it.
         */
        public static TalteTraDatabase getInstance(Context context, CoroutineScope scope) {
            Intrinsics.checkNotNullParameter(context, "context");
            TalteTraDatabase instance = INSTANCE;
            if (instance == null) {
                synchronized (Reflection.getOrCreateKotlinClass(TalteTraDatabase.class)) {
                    instance = INSTANCE;
                    if (instance == null) {
                        // Uses the application context, so the singleton does not keep the
                        // caller's Context alive.
                        RoomDatabase.Builder<TalteTraDatabase> builder = Room.databaseBuilder(
                                context.getApplicationContext(),
                                TalteTraDatabase.class,
                                "recent_database");
                        builder.addCallback(new CreateCallback(scope));
                        // With no migrations supplied, a schema version change makes Room drop and
                        // recreate the tables. Stored recents are lost instead of the open
                        // failing.
                        builder.fallbackToDestructiveMigration();
                        r_2 built = builder.build();
                        INSTANCE = (TalteTraDatabase) built;
                        instance = (TalteTraDatabase) built;
                    }
                }
            }
            return instance;
        }

    public static volatile TalteTraDatabase INSTANCE;

    public abstract TalteTraDao galleryStickerDao();

    public abstract TalteTraStore lineStickerDao();

    public abstract RecentMelderelDao melderelDao();

}
