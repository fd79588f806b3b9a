/*
 * Concrete database behind VideoCacheExpirationDatabase: it creates one
 * VideoCacheExpirationDaoImpl bound to itself on first use and supplies the open-helper callback
 * for the video_cache_expiration table. The callback creates the table and a master table holding
 * an identity hash, drops the table, passes open and close events to the callbacks listed in h,
 * and checks the table found on disk against the expected columns. The CREATE statement, the DAO's
 * SQL strings and the expected-column check all describe the same two columns, so they must change
 * together.
 */
package com.linecorp.line.player.exo2components.expiration;

import androidx.room.i0_2;
import androidx.room.j0_2;
import androidx.room.j_2;
import androidx.room.p_2;

import app.videocache.VideoCacheExpirationDataSource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import s2.g_2;

public final class VideoCacheExpirationDatabase_Impl extends VideoCacheExpirationDatabase {
    /**
     * Volatile, so a thread that reads the field outside the lock sees a fully built DAO.
     */
    private volatile VideoCacheExpirationDataSource daoInstance;

    @Override
    public VideoCacheExpirationDataSource dao() {
        VideoCacheExpirationDataSource videoCacheExpirationDataSource;
        // The fast path skips the lock once the DAO exists; the second check inside synchronized
        // makes two racing threads create only one instance.
        if (this.daoInstance != null) {
            return this.daoInstance;
        }
        synchronized (this) {
            if (this.daoInstance == null) {
                this.daoInstance = new VideoCacheExpirationDaoImpl(this);
            }
            videoCacheExpirationDataSource = this.daoInstance;
        }
        return videoCacheExpirationDataSource;
    }

    @Override
    protected p_2 g() {
        // Only the table name is given here; both maps are empty.
        return new p_2(this, new HashMap(0), new HashMap(0), "video_cache_expiration");
    }

    @Override
    protected t2.c_2 h(j_2 configuration) {
        j0_2 openHelperCallback = new j0_2(configuration, new j0_2.a_2(1) {
            @Override
            public void a(t2.b_2 db) {
                // video_key is a TEXT primary key and expiration_millis an INTEGER, and both are
                // NOT NULL, which matches what g expects below.
                db.y("CREATE TABLE IF NOT EXISTS `video_cache_expiration` (`video_key` TEXT NOT NULL, `expiration_millis` INTEGER NOT NULL, PRIMARY KEY(`video_key`))");
                db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash stored here is the same string passed as the first hash
                // argument to j0_2 below, so the two must stay equal.
                db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f8e99ba76cd99eab692ddfa914de9e29')");
            }

            @Override
            public void b(t2.b_2 db) {
                // b drops the table, then calls b on each callback in h, and skips the loop when h
                // is null.
                db.y("DROP TABLE IF EXISTS `video_cache_expiration`");
                if (VideoCacheExpirationDatabase_Impl.this.h != null) {
                    int size = VideoCacheExpirationDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((i0_2.b_2) VideoCacheExpirationDatabase_Impl.this.h.get(i)).b(db);
                    }
                }
            }

            @Override
            protected void c(t2.b_2 db) {
                // c only forwards db to each callback's a, if h is set.
                if (VideoCacheExpirationDatabase_Impl.this.h != null) {
                    int size = VideoCacheExpirationDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((i0_2.b_2) VideoCacheExpirationDatabase_Impl.this.h.get(i)).a(db);
                    }
                }
            }

            @Override
            public void d(t2.b_2 db) {
                // d stores db in field a and calls u(db) before notifying the callbacks, so
                // callbacks run after both steps.
                VideoCacheExpirationDatabase_Impl.this.a = db;
                VideoCacheExpirationDatabase_Impl.this.u(db);
                if (VideoCacheExpirationDatabase_Impl.this.h != null) {
                    int size = VideoCacheExpirationDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((i0_2.b_2) VideoCacheExpirationDatabase_Impl.this.h.get(i)).c(db);
                    }
                }
            }

            @Override
            public void e(t2.b_2 db) {
            }

            @Override
            public void f(t2.b_2 db) {
                // f only delegates to s2.c_2.b with the same db.
                s2.c_2.b(db);
            }

            // Compares the table found on disk with the expected schema.
            @Override
            protected j0_2.b_2 g(t2.b_2 db) {
                HashMap hashMap = new HashMap(2);
                hashMap.put("video_key", new g_2.a_2("video_key", "TEXT", true, 1, null, 1));
                hashMap.put("expiration_millis", new g_2.a_2("expiration_millis", "INTEGER", true, 0, null, 1));
                g_2 expected = new g_2("video_cache_expiration", hashMap, new HashSet(0), new HashSet(0));
                g_2 existing = g_2.a(db, "video_cache_expiration");
                // Success is returned only when the table read from db equals expected; otherwise
                // the failure message shows both descriptions side by side.
                if (expected.equals(existing)) {
                    return new j0_2.b_2(true, null);
                }
                return new j0_2.b_2(false, "video_cache_expiration(com.linecorp.line.player.exo2components.expiration.VideoCacheExpirationEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "f8e99ba76cd99eab692ddfa914de9e29", "2e4b19bdbf2f7825ff679809fcfb0d37");
        // The config is built from the configuration's fields together with the callback above, so
        // the schema logic reaches the helper only through this config.
        t2.c_2.b_2 openHelperConfig = t2.c_2.b_2.a(configuration.b).c(configuration.c).b(openHelperCallback).a();
        return configuration.a.a(openHelperConfig);
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> o() {
        // Registers the data-source type with the DAO's converter list, which is empty.
        HashMap hashMap = new HashMap();
        hashMap.put(VideoCacheExpirationDataSource.class, VideoCacheExpirationDaoImpl.getRequiredConverters());
        return hashMap;
    }
}
