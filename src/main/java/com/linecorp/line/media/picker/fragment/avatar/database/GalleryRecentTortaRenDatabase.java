package com.linecorp.line.media.picker.fragment.avatar.database;

import a5.q_2;
import a5.r_2;

import android.content.Context;

import app.media.graphics.SwitchAdapter;

import app.service.locator.ContextComponent;
import app.service.locator.ServiceLocator;

import bt.n_2;

import gallery.avatar.gesture.GalleryRecentAvatarDao;

import hr.m_2;

import java.util.Objects;

import nr.g_2;

import or.e_2;

public abstract class GalleryRecentTortaRenDatabase extends r_2 {
    /**
     * The one shared factory instance. PrepopulateCallback hands this same object to its
     * ContextComponent.
     */
    public static final DatabaseFactory factory = new DatabaseFactory();

    public abstract GalleryRecentAvatarDao galleryGestureDao();

    public static final class DatabaseFactory extends ServiceLocator {

        @Override
        public final Object create(Context context) {
            // The builder gets the application context, not the context passed in.
            final r_2.a_2 builder =
                q_2.a(context.getApplicationContext(), GalleryRecentTortaRenDatabase.class, "gallery_recent_gesture_database");
            // The callback has to be added before b() builds the database, or the built instance
            // will not include it.
            builder.d.add(new PrepopulateCallback(context));
            builder.l = false;
            builder.m = true;
            return (GalleryRecentTortaRenDatabase) builder.b();
        }

    }

    public static final class PrepopulateCallback extends r_2.b_2 {

        public final ContextComponent helper;

        public PrepopulateCallback(final Context context) {
            DatabaseFactory factory = GalleryRecentTortaRenDatabase.factory;
            n_2.f(factory, "factory");
            this.helper = new ContextComponent(context, factory);
        }

        @Override
        public final void a(final g5.c_2 db) {
            // Runs the task on the scheduler and ignores its result.
            final SwitchAdapter task = new SwitchAdapter(14, this);
            final or.a_2 source = new or.a_2(task);
            final m_2 serialScheduler = xr.a_2.c;
            // If the scheduler field is null, this throws NullPointerException before the chain is
            // built or subscribed.
            Objects.requireNonNull(serialScheduler, "scheduler is null");
            new e_2(source, serialScheduler).h1(new g_2());
        }
    }
}
