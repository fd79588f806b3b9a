package com.linecorp.line.player.exo2components.expiration;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.i0_2;

import app.videocache.VideoCacheExpirationDataSource;
import app.videocache.VideoCacheExpirationEntity;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import jm.d_2;

import app.room.coroutines.h_2;
import app.room.coroutines.l_2;
import app.room.coroutines.m_2;

import s2.b_2;

import t2.f_2;

/**
 * Room-backed access to video_cache_expiration; each write runs between e() and i(), and B() is
 * reached only when the write did not throw.
 */
public final class VideoCacheExpirationDaoImpl implements VideoCacheExpirationDataSource {
    private final i0_2 database;
    private final m_2 deleteAdapter;
    private final h_2<VideoCacheExpirationEntity> insertionAdapter;

    public VideoCacheExpirationDaoImpl(final i0_2 database) {
        this.database = database;
        // Saving a key that already exists replaces its row, so the newest expiration wins instead
        // of a constraint error.
        this.insertionAdapter = new h_2<VideoCacheExpirationEntity>(database) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `video_cache_expiration` (`video_key`,`expiration_millis`) VALUES (?,?)";
            }

            @Override
            public void g(f_2 statement, VideoCacheExpirationEntity entity) {
                // A null key is bound as SQL NULL; video_key is NOT NULL with no default, so such
                // an insert is rejected by the database.
                if (entity.getVideoKey() == null) {
                    statement.v0(1);
                } else {
                    statement.z(1, entity.getVideoKey());
                }
                statement.X(2, entity.getExpirationMillis());
            }
        };
        this.deleteAdapter = new m_2(database) {
            @Override
            public String d() {
                return "DELETE FROM video_cache_expiration\n        WHERE video_key = ?";
            }
        };
        new m_2(database) {
            @Override
            public String d() {
                return "DELETE FROM video_cache_expiration";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getEntity(String videoKey, d_2<? super VideoCacheExpirationEntity> continuation) {
        final l_2 query = l_2.c("SELECT * FROM video_cache_expiration\n        WHERE video_key = ?", 1);
        // A NULL binding makes "video_key = ?" match no row, so a null key always yields null.
        if (videoKey == null) {
            query.v0(1);
        } else {
            query.z(1, videoKey);
        }
        final CancellationSignal cancellationSignal = s2.c_2.a();
        return q2.f_2.a(this.database, false, cancellationSignal, new Callable<VideoCacheExpirationEntity>() {
            @Override
            public VideoCacheExpirationEntity call() throws Exception {
                Cursor cursor = s2.c_2.c(VideoCacheExpirationDaoImpl.this.database, query, false, null);
                try {
                    int videoKeyIndex = b_2.e(cursor, "video_key");
                    int expirationMillisIndex = b_2.e(cursor, "expiration_millis");
                    VideoCacheExpirationEntity videoCacheExpirationEntity = null;
                    // No matching row leaves the result null; the primary key means at most one
                    // row can match.
                    if (cursor.moveToFirst()) {
                        // expiration_millis is NOT NULL, so getLong needs no null check.
                        videoCacheExpirationEntity = new VideoCacheExpirationEntity(cursor.isNull(videoKeyIndex) ? null : cursor.getString(videoKeyIndex), cursor.getLong(expirationMillisIndex));
                    }
                    return videoCacheExpirationEntity;
                } finally {
                    // Cursor and query are released whether reading succeeds or throws.
                    cursor.close();
                    query.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object remove(final String videoKey, d_2<? super Unit> continuation) {
        return q2.f_2.b(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Deleting a key with no row is not an error; the statement just affects zero
                // rows.
                f_2 statement = VideoCacheExpirationDaoImpl.this.deleteAdapter.a();
                String key = videoKey;
                if (key == null) {
                    statement.v0(1);
                } else {
                    statement.z(1, key);
                }
                VideoCacheExpirationDaoImpl.this.database.e();
                try {
                    statement.H();
                    // Reached only if H() did not throw.
                    VideoCacheExpirationDaoImpl.this.database.B();
                    return Unit.INSTANCE;
                } finally {
                    VideoCacheExpirationDaoImpl.this.database.i();
                    // The statement goes back to the adapter on every path, including a failed
                    // delete.
                    VideoCacheExpirationDaoImpl.this.deleteAdapter.f(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object save(final VideoCacheExpirationEntity videoCacheExpirationEntity, d_2<? super Unit> continuation) {
        return q2.f_2.b(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                VideoCacheExpirationDaoImpl.this.database.e();
                try {
                    // An entity with a null key throws here, so B() is skipped.
                    VideoCacheExpirationDaoImpl.this.insertionAdapter.h(videoCacheExpirationEntity);
                    VideoCacheExpirationDaoImpl.this.database.B();
                    return Unit.INSTANCE;
                } finally {
                    VideoCacheExpirationDaoImpl.this.database.i();
                }
            }
        }, continuation);
    }
}
