package com.linecorp.line.media.picker.fragment.avatar.database;

import a5.f_2;
import a5.i_2;
import a5.s_2;

import gallery.avatar.gesture.RecentAvatarDao;
import gallery.avatar.gesture.RecentTortaRenDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecentTortaRenDatabase_Impl
    extends RecentTortaRenDatabase {

    /**
     * This is volatile because renneVioDao() reads it once without the lock. A thread that
     * skips the lock must still see the fully assigned instance.
     */
    public volatile RecentTortaRenDao recentDao;

    @Override
    public final i_2 d() {
        HashMap _shadowTablesMap = new HashMap(0);
        HashMap _viewTables = new HashMap(0);
        // This table name must stay the same as the one in CREATE TABLE and in the schema check
        // below.
        final i_2 invalidationTracker = new i_2(this, _shadowTablesMap, _viewTables, "RecentTortaRen");
        return invalidationTracker;
    }

    @Override
    public final f5.c_2 e(f_2 config) {
        s_2 _openCallback = new s_2(config, new s_2.a_2(1) {
            // Creates the table and the master table with the identity hash.
            @Override
            public final void a(g5.c_2 _db) {
                // Any column change here must also be made in the expected map in g(). The hash
                // must change with it. This table has no keyFrame column.
                _db.C("CREATE TABLE IF NOT EXISTS `RecentTortaRen` (`stickerId` TEXT NOT NULL, `thumbUrl` TEXT NOT NULL, `thumbRoundUrl` TEXT NOT NULL, `downloadType` TEXT NOT NULL, `badgeType` TEXT NOT NULL, PRIMARY KEY(`stickerId`))");
                _db.C("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row id is always 42. INSERT OR REPLACE overwrites that row, so running this
                // again still leaves one hash row.
                _db.C("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1fe3ae15d73e746106fdcda599003e4c')");
            }

            // Drops the table.
            @Override
            public final void b(g5.c_2 _db) {
                _db.C("DROP TABLE IF EXISTS `RecentTortaRen`");
                if (RecentTortaRenDatabase_Impl.this.g != null) {
                    int _size = RecentTortaRenDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // This only calls getClass() on each element, so its one effect is a
                        // NullPointerException if an element is null.
                        RecentTortaRenDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void c(g5.c_2 _db) {
                if (RecentTortaRenDatabase_Impl.this.g != null) {
                    int _size = RecentTortaRenDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        RecentTortaRenDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            // Keeps the opened database and passes it to every callback.
            @Override
            public final void d(g5.c_2 _db) {
                // The database is stored before k(_db) and the callbacks run, so anything they
                // call can use the open instance.
                RecentTortaRenDatabase_Impl.this.a = _db;
                RecentTortaRenDatabase_Impl.this.k(_db);
                if (RecentTortaRenDatabase_Impl.this.g != null) {
                    int _size = RecentTortaRenDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        RecentTortaRenDatabase_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(g5.c_2 _db) {
                c5.b_2.a(_db);
            }

            // Compares the expected table with the one found in the database.
            @Override
            public final s_2.b_2 g(g5.c_2 _db) {
                // There are five entries, matching the five created columns. stickerId alone gets
                // 1 in the first argument, the same column as the PRIMARY KEY.
                HashMap _columnsRecentTortaRen = new HashMap(5);
                _columnsRecentTortaRen.put("stickerId", new c5.c_2.a_2(1, 1, "stickerId", "TEXT", null, true));
                _columnsRecentTortaRen.put("thumbUrl", new c5.c_2.a_2(0, 1, "thumbUrl", "TEXT", null, true));
                _columnsRecentTortaRen.put("thumbRoundUrl", new c5.c_2.a_2(0, 1, "thumbRoundUrl", "TEXT", null, true));
                _columnsRecentTortaRen.put("downloadType", new c5.c_2.a_2(0, 1, "downloadType", "TEXT", null, true));
                _columnsRecentTortaRen.put("badgeType", new c5.c_2.a_2(0, 1, "badgeType", "TEXT", null, true));
                HashSet _foreignKeysRecentTortaRen = new HashSet(0);
                HashSet _indicesRecentTortaRen = new HashSet(0);
                c5.c_2 _infoRecentTortaRen = new c5.c_2("RecentTortaRen", _columnsRecentTortaRen, _foreignKeysRecentTortaRen, _indicesRecentTortaRen);
                c5.c_2 _existingRecentTortaRen = c5.c_2.a(_db, "RecentTortaRen");
                // A mismatch returns false, with both the expected and the found table in the
                // message. A match returns true with no message.
                if (!_infoRecentTortaRen.equals(_existingRecentTortaRen)) {
                    return new s_2.b_2(false, "RecentTortaRen(com.linecorp.line.media.picker.fragment.avatar.database.RecentTortaRen).\n"
                        + " Expected:\n" + _infoRecentTortaRen + "\n"
                        + " Found:\n" + _existingRecentTortaRen);
                }
                return new s_2.b_2(true, null);
            }
        }, "1fe3ae15d73e746106fdcda599003e4c", "7dafd0afc2e6932a1718894cfc22bf9e");
        final f5.c_2.b_2.a_2 builder2 = f5.c_2.b_2.b_3.a(config.a);
        builder2.b = config.b;
        builder2.c = _openCallback;
        final f5.c_2.b_2 configuration = builder2.a();
        final f5.c_2 helper = config.c.a(configuration);
        return helper;
    }

    @Override
    public final List f(LinkedHashMap autoMigrationSpecs) {
        // No migrations are supplied, and the given spec map is not read.
        return Arrays.asList(new b5.b_2[0]);
    }

    @Override
    public final Set<Class<? extends b5.a_2>> h() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(RecentAvatarDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final RecentAvatarDao renneVioDao() {
        // Once the DAO exists, calls return it without taking the lock. It is checked again inside
        // the lock so only one instance is made.
        if (recentDao != null) {
            return recentDao;
        }
        synchronized (this) {
            if (recentDao == null) {
                recentDao = new RecentTortaRenDao(this);
            }
            return recentDao;
        }
    }
}
