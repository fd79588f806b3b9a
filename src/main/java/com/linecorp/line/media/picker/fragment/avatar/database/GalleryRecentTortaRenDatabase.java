/*
 * Defines a Room database with one DAO, together with the factory that builds it and a callback
 * that fires on every open. DatabaseFactory.create builds the database on the application context
 * under the file name "gallery_recent_gesture_database", registers a PrepopulateCallback and
 * allows destructive migration. When Room opens the file, PrepopulateCallback.onOpen hands itself
 * to a task and starts that task on the io scheduler without waiting for it.
 */
package com.linecorp.line.media.picker.fragment.avatar.database;

import a5.r_2;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.media.graphics.SwitchAdapter;

import app.service.locator.ContextComponent;
import app.service.locator.ServiceLocator;

import kotlin.jvm.internal.Intrinsics;

import gallery.avatar.gesture.GalleryRecentAvatarDao;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.observers.EmptyCompletableObserver;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

public abstract class GalleryRecentTortaRenDatabase extends r_2 {
    /**
     * Single shared factory instance. PrepopulateCallback reads this static field to build its
     * helper, and the field is set when the class initializes, before any callback is constructed.
     */
    public static final DatabaseFactory factory = new DatabaseFactory();

    public abstract GalleryRecentAvatarDao galleryGestureDao();

    public static final class DatabaseFactory extends ServiceLocator {

        @Override
        public final Object create(Context context) {
            final RoomDatabase.Builder<GalleryRecentTortaRenDatabase> builder =
                Room.databaseBuilder(context.getApplicationContext(), GalleryRecentTortaRenDatabase.class, "gallery_recent_gesture_database");
            builder.addCallback(new PrepopulateCallback(context));
            // If the stored schema version has no migration path, Room drops and recreates the
            // tables, so stored rows are lost instead of the open failing.
            builder.fallbackToDestructiveMigration();
            return builder.build();
        }

    }

    public static final class PrepopulateCallback extends RoomDatabase.Callback {

        public final ContextComponent helper;

        public PrepopulateCallback(final Context context) {
            DatabaseFactory factory = GalleryRecentTortaRenDatabase.factory;
            // Throws if the factory is null, so the helper is never built around a missing
            // factory.
            Intrinsics.checkNotNullParameter(factory, "factory");
            this.helper = new ContextComponent(context, factory);
        }

        /**
         * Room calls this on every open, not only when the file is first created, so the task
         * starts each time. The db argument is not passed to the task.
         */
        @Override
        public final void onOpen(final SupportSQLiteDatabase db) {
            // Runs the task on the scheduler and ignores its result.
            final SwitchAdapter task = new SwitchAdapter(14, this);
            final CompletableCreate source = new CompletableCreate(task);
            // The io scheduler runs work on a thread pool, so the task runs off the thread that
            // opened the database.
            final Scheduler serialScheduler = Schedulers.io();
            Objects.requireNonNull(serialScheduler, "scheduler is null");
            new CompletableSubscribeOn(source, serialScheduler).subscribe(new EmptyCompletableObserver());
        }
    }
}
