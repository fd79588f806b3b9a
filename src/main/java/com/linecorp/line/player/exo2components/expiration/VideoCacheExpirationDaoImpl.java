/*
 * Stores and reads one expiration time in milliseconds per video key in a Room SQLite table, with
 * each call returning through a Kotlin Continuation. The constructor compiles reusable statements
 * tied to the given database: an insert-or-replace used by save and a keyed delete used by remove.
 * getEntity runs a read query, while remove and save run their write inside a database
 * transaction. All three hand a Callable to CoroutinesRoom.execute, which runs it against the same
 * database this instance was built with.
 */
package com.linecorp.line.player.exo2components.expiration;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.videocache.VideoCacheExpirationDataSource;
import app.videocache.VideoCacheExpirationEntity;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;


public final class VideoCacheExpirationDaoImpl implements VideoCacheExpirationDataSource {
    private final RoomDatabase database;
    private final SharedSQLiteStatement deleteAdapter;
    /**
     * INSERT OR REPLACE means a save for an existing key overwrites its expiration instead of
     * failing: saving ("a", 100) and then ("a", 200) leaves one row holding 200.
     */
    private final EntityInsertionAdapter<VideoCacheExpirationEntity> insertionAdapter;

    public VideoCacheExpirationDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<VideoCacheExpirationEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `video_cache_expiration` (`video_key`,`expiration_millis`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VideoCacheExpirationEntity entity) {
                // Parameter 1 is the key and parameter 2 the expiration; a null key is bound as
                // SQL NULL rather than passed to bindString.
                if (entity.getVideoKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getVideoKey());
                }
                statement.bindLong(2, entity.getExpirationMillis());
            }
        };
        // A SharedSQLiteStatement hands out one compiled statement through acquire, so every
        // acquire in remove is matched by a release once the delete is done.
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM video_cache_expiration\n        WHERE video_key = ?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM video_cache_expiration";
            }
        };
    }

    /**
     * The entity has only a string and a long column, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getEntity(String videoKey, Continuation<? super VideoCacheExpirationEntity> continuation) {
        // The query comes from Room's pool with one bind slot and is released in the finally block
        // below, after the cursor is read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM video_cache_expiration\n        WHERE video_key = ?", 1);
        if (videoKey == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, videoKey);
        }
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // Passing false runs the read outside a transaction, and the cancellation signal lets the
        // running query be stopped if the caller's coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<VideoCacheExpirationEntity>() {
            @Override
            public VideoCacheExpirationEntity call() throws Exception {
                Cursor cursor = DBUtil.query(VideoCacheExpirationDaoImpl.this.database, query, false, null);
                try {
                    // Columns are found by name because SELECT * fixes no order, and a missing
                    // column throws instead of reading the wrong index.
                    int videoKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_key");
                    int expirationMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expiration_millis");
                    VideoCacheExpirationEntity videoCacheExpirationEntity = null;
                    // Only the first row is read; video_key is the table's primary key, so at most
                    // one row matches, and no row leaves the result null.
                    if (cursor.moveToFirst()) {
                        videoCacheExpirationEntity = new VideoCacheExpirationEntity(cursor.isNull(videoKeyIndex) ? null : cursor.getString(videoKeyIndex), cursor.getLong(expirationMillisIndex));
                    }
                    return videoCacheExpirationEntity;
                } finally {
                    // Cursor and pooled query are freed in finally, so they are returned even when
                    // reading a column throws.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object remove(final String videoKey, Continuation<? super Unit> continuation) {
        // Passing true marks this work as a write transaction for CoroutinesRoom.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = VideoCacheExpirationDaoImpl.this.deleteAdapter.acquire();
                String key = videoKey;
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, key);
                }
                // The key is bound before the transaction opens; removing a key that has no row
                // deletes nothing and still returns Unit.
                VideoCacheExpirationDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Marking success before endTransaction commits the delete; if
                    // executeUpdateDelete throws, this line is skipped and endTransaction rolls
                    // back.
                    VideoCacheExpirationDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VideoCacheExpirationDaoImpl.this.database.endTransaction();
                    // The statement goes back to the shared adapter only after the transaction
                    // ends, so the next remove can reuse it.
                    VideoCacheExpirationDaoImpl.this.deleteAdapter.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object save(final VideoCacheExpirationEntity videoCacheExpirationEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                VideoCacheExpirationDaoImpl.this.database.beginTransaction();
                try {
                    // The insert runs inside the transaction, and if it throws, endTransaction in
                    // finally rolls it back.
                    VideoCacheExpirationDaoImpl.this.insertionAdapter.insert(videoCacheExpirationEntity);
                    VideoCacheExpirationDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VideoCacheExpirationDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
