/*
 * Implements the database declared in RecentTortaRenDatabase over one table, RecentTortaRen, keyed
 * by stickerId, with five non-null text columns. Room passes its configuration to
 * createOpenHelper, whose delegate creates the table on a new file, checks the identity hash and
 * table shape on later opens, and drops the table for a destructive migration. Each open stores
 * the connection, starts invalidation tracking and forwards the open to the callbacks, including
 * the factory's PrepopulateCallback. renneVioDao builds the DAO lazily and returns the same
 * instance afterwards.
 */
package com.linecorp.line.media.picker.fragment.avatar.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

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
    public final InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, the tracker watches only RecentTortaRen. The name given
        // here must match the created table, or change notifications never fire.
        HashMap _shadowTablesMap = new HashMap(0);
        HashMap _viewTables = new HashMap(0);
        final InvalidationTracker invalidationTracker = new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecentTortaRen");
        return invalidationTracker;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1. RoomOpenHelper checks the first hash string after the delegate against
        // room_master_table on each open, and a mismatch fails the open. A version change without
        // a migration drops and recreates the table, because destructive migration is allowed.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            // Creates the table and the master table with the identity hash.
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // stickerId is the primary key and no column accepts NULL, so two rows can't share
                // a stickerId and every insert must supply all five values.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RecentTortaRen` (`stickerId` TEXT NOT NULL, `thumbUrl` TEXT NOT NULL, `thumbRoundUrl` TEXT NOT NULL, `downloadType` TEXT NOT NULL, `badgeType` TEXT NOT NULL, PRIMARY KEY(`stickerId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE rewrites row 42 if it exists. The stored hash must equal the
                // one given to RoomOpenHelper, or later opens fail.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1fe3ae15d73e746106fdcda599003e4c')");
            }

            // Drops the table.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `RecentTortaRen`");
                if (RecentTortaRenDatabase_Impl.this.mCallbacks != null) {
                    int _size = RecentTortaRenDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        RecentTortaRenDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (RecentTortaRenDatabase_Impl.this.mCallbacks != null) {
                    int _size = RecentTortaRenDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        RecentTortaRenDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            // Keeps the opened database and passes it to every callback.
            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                RecentTortaRenDatabase_Impl.this.mDatabase = _db;
                // Storing the connection and starting the tracker come before the callback loop,
                // so a callback's task can reach the database through this instance.
                RecentTortaRenDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (RecentTortaRenDatabase_Impl.this.mCallbacks != null) {
                    int _size = RecentTortaRenDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        RecentTortaRenDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers ahead of a migration. This schema defines no FTS
                // table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the expected table with the one found in the database.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap _columnsRecentTortaRen = new HashMap(5);
                // Primary key position 1 marks stickerId as the key. The other columns pass 0,
                // meaning they are not part of it.
                _columnsRecentTortaRen.put("stickerId", new TableInfo.Column("stickerId", "TEXT", true, 1, null, 1));
                _columnsRecentTortaRen.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", true, 0, null, 1));
                _columnsRecentTortaRen.put("thumbRoundUrl", new TableInfo.Column("thumbRoundUrl", "TEXT", true, 0, null, 1));
                _columnsRecentTortaRen.put("downloadType", new TableInfo.Column("downloadType", "TEXT", true, 0, null, 1));
                _columnsRecentTortaRen.put("badgeType", new TableInfo.Column("badgeType", "TEXT", true, 0, null, 1));
                HashSet _foreignKeysRecentTortaRen = new HashSet(0);
                HashSet _indicesRecentTortaRen = new HashSet(0);
                TableInfo _infoRecentTortaRen = new TableInfo("RecentTortaRen", _columnsRecentTortaRen, _foreignKeysRecentTortaRen, _indicesRecentTortaRen);
                TableInfo _existingRecentTortaRen = TableInfo.read(_db, "RecentTortaRen");
                // The expected table must match the file's columns, foreign keys and indices. For
                // example, a file whose RecentTortaRen table also had a keyFrame column reads back
                // with six columns, compares unequal, and the open fails with the Expected/Found
                // text.
                if (!_infoRecentTortaRen.equals(_existingRecentTortaRen)) {
                    return new RoomOpenHelper.ValidationResult(false, "RecentTortaRen(com.linecorp.line.media.picker.fragment.avatar.database.RecentTortaRen).\n"
                        + " Expected:\n" + _infoRecentTortaRen + "\n"
                        + " Found:\n" + _existingRecentTortaRen);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1fe3ae15d73e746106fdcda599003e4c", "7dafd0afc2e6932a1718894cfc22bf9e");
        final SupportSQLiteOpenHelper.Configuration.Builder builder2 = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        // Uses the file name from the Room builder, so this helper opens the file the factory
        // chose.
        builder2.name(config.name);
        builder2.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration configuration = builder2.build();
        final SupportSQLiteOpenHelper helper = config.sqliteOpenHelperFactory.create(configuration);
        return helper;
    }

    @Override
    public final void clearAllTables() {
        // Main-thread queries are not enabled by the factory, so calling this from the main thread
        // throws.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction. If it throws, setTransactionSuccessful is never
            // reached and endTransaction rolls it back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `RecentTortaRen`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        return Arrays.asList(new androidx.room.migration.Migration[0]);
    }

    @Override
    public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO declares no type converters, so its list is empty.
        _typeConvertersMap.put(RecentAvatarDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final RecentAvatarDao renneVioDao() {
        // Fast path without the lock once the DAO exists.
        if (recentDao != null) {
            return recentDao;
        }
        synchronized (this) {
            // Second check under the lock, so concurrent first calls build a single DAO.
            if (recentDao == null) {
                recentDao = new RecentTortaRenDao(this);
            }
            return recentDao;
        }
    }
}
