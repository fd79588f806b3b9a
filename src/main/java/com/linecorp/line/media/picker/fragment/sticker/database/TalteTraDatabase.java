package com.linecorp.line.media.picker.fragment.sticker.database;

import a5.q_2;
import a5.r_2;

import android.content.Context;

import bt.f0_2;
import bt.n_2;

import app.taltetra.dao.RecentMelderelDao;
import app.taltetra.dao.TalteTraDao;
import app.taltetra.dao.TalteTraStore;

import mt.g_2;
import kotlinx.coroutines.CoroutineScope;

public abstract class TalteTraDatabase extends r_2 {

    /**
     * Registered on the builder in getInstance. It starts TalteTraOpenCoroutine only when
     * INSTANCE is already assigned. If it runs before the singleton is stored, nothing is
     * launched.
     */
    public static final class CreateCallback extends r_2.b_2 {
        public final CoroutineScope scope;

        public CreateCallback(m4.a_2 scope) {
            this.scope = scope;
        }

        @Override
        public final void a(g5.c_2 db) {
            TalteTraDatabase instance = INSTANCE;
            if (instance != null) {
                g_2.c(scope, null, null, new TalteTraOpenCoroutine(instance, null), 3);
            }
        }
    }

    public static final class Companion {

        /**
         * Double-checked locking on the volatile INSTANCE: the first read skips the lock once
         * built. The scope is used only by the first successful call; later calls ignore it. The
         * application context is passed so the singleton never holds the caller's context.
         */
        public static TalteTraDatabase getInstance(Context context, m4.a_2 scope) {
            n_2.f(context, "context");
            TalteTraDatabase instance = INSTANCE;
            if (instance == null) {
                synchronized (f0_2.a(TalteTraDatabase.class)) {
                    instance = INSTANCE;
                    if (instance == null) {
                        r_2.a_2 builder = q_2.a(
                                context.getApplicationContext(),
                                TalteTraDatabase.class,
                                "recent_database");
                        builder.d.add(new CreateCallback(scope));
                        builder.l = false;
                        builder.m = true;
                        r_2 built = builder.b();
                        INSTANCE = (TalteTraDatabase) built;
                        instance = (TalteTraDatabase) built;
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Must stay volatile, or the unlocked read in getInstance could see a partly built object.
     */
    public static volatile TalteTraDatabase INSTANCE;

    public abstract TalteTraDao galleryStickerDao();

    public abstract TalteTraStore lineStickerDao();

    public abstract RecentMelderelDao melderelDao();

}
