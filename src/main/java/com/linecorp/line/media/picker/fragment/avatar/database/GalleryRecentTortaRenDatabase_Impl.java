/*
 * Implements the database declared in GalleryRecentTortaRenDatabase over a single table,
 * GalleryRecentTortaRen, keyed by stickerId, with six non-null columns. Room calls
 * createOpenHelper with its configuration, and the helper it returns runs the delegate. The
 * delegate creates the table on a fresh file, checks the stored identity hash and the table shape
 * on later opens, and drops the table when a destructive migration is needed. On each open it
 * stores the connection, starts invalidation tracking and forwards the open to the registered
 * callbacks, which include the PrepopulateCallback added by the factory. The DAO is created
 * lazily, once per database instance.
 */
package com.linecorp.line.media.picker.fragment.avatar.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import gallery.avatar.gesture.GalleryRecentAvatarDao;
import gallery.avatar.gesture.GalleryRecentAvatarDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GalleryRecentTortaRenDatabase_Impl
    extends GalleryRecentTortaRenDatabase {

    /**
     * Cached DAO. galleryGestureDao reads it outside the lock, and volatile lets a thread that
     * skips the lock see the fully built instance.
     */
    public volatile GalleryRecentAvatarDaoImpl galleryDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views. The tracker watches only the table named below,
        // and that name must match the one in the CREATE statement for change notifications to
        // fire.
        HashMap _shadowTablesMap = new HashMap(0);
        HashMap _viewTables = new HashMap(0);
        final InvalidationTracker invalidationTracker = new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GalleryRecentTortaRen");
        return invalidationTracker;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate version 1 is the schema version. The two hash strings after the delegate go to
        // RoomOpenHelper, which compares the first one with the value stored in room_master_table
        // when the file opens. A mismatch fails the open. A version change with no migration runs
        // dropAllTables and then createAllTables, because the factory allows destructive
        // migration.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            // Creates the table and the master table with the identity hash.
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // Every column is NOT NULL and stickerId is the primary key, so a second row with
                // the same stickerId conflicts with the first.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `GalleryRecentTortaRen` (`stickerId` TEXT NOT NULL, `thumbUrl` TEXT NOT NULL, `thumbRoundUrl` TEXT NOT NULL, `downloadType` TEXT NOT NULL, `badgeType` TEXT NOT NULL, `keyFrame` INTEGER NOT NULL, PRIMARY KEY(`stickerId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash, and INSERT OR REPLACE overwrites that row if it
                // already exists. The value must equal the hash passed to RoomOpenHelper, or later
                // opens fail.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3394e120e489043355db48b0d8440c93')");
            }

            // Drops the table.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `GalleryRecentTortaRen`");
                if (GalleryRecentTortaRenDatabase_Impl.this.mCallbacks != null) {
                    int _size = GalleryRecentTortaRenDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        GalleryRecentTortaRenDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (GalleryRecentTortaRenDatabase_Impl.this.mCallbacks != null) {
                    int _size = GalleryRecentTortaRenDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        GalleryRecentTortaRenDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            // Keeps the opened database and passes it to every callback.
            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                GalleryRecentTortaRenDatabase_Impl.this.mDatabase = _db;
                // The connection is stored and the tracker is set up before the callbacks run.
                // PrepopulateCallback's task therefore starts with the database already reachable
                // through this instance.
                GalleryRecentTortaRenDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (GalleryRecentTortaRenDatabase_Impl.this.mCallbacks != null) {
                    int _size = GalleryRecentTortaRenDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        GalleryRecentTortaRenDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears FTS sync triggers before a migration. The schema created above has no FTS
                // table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the expected table with the one found in the database.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap _columnsGalleryRecentTortaRen = new HashMap(6);
                // The arguments are name, type, not-null flag and primary key position. stickerId
                // is at position 1 and every other column is at 0, which means outside the key.
                _columnsGalleryRecentTortaRen.put("stickerId", new TableInfo.Column("stickerId", "TEXT", true, 1, null, 1));
                _columnsGalleryRecentTortaRen.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", true, 0, null, 1));
                _columnsGalleryRecentTortaRen.put("thumbRoundUrl", new TableInfo.Column("thumbRoundUrl", "TEXT", true, 0, null, 1));
                _columnsGalleryRecentTortaRen.put("downloadType", new TableInfo.Column("downloadType", "TEXT", true, 0, null, 1));
                _columnsGalleryRecentTortaRen.put("badgeType", new TableInfo.Column("badgeType", "TEXT", true, 0, null, 1));
                _columnsGalleryRecentTortaRen.put("keyFrame", new TableInfo.Column("keyFrame", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysGalleryRecentTortaRen = new HashSet(0);
                HashSet _indicesGalleryRecentTortaRen = new HashSet(0);
                TableInfo _infoGalleryRecentTortaRen = new TableInfo("GalleryRecentTortaRen", _columnsGalleryRecentTortaRen, _foreignKeysGalleryRecentTortaRen, _indicesGalleryRecentTortaRen);
                TableInfo _existingGalleryRecentTortaRen = TableInfo.read(_db, "GalleryRecentTortaRen");
                // TableInfo equality compares columns, foreign keys and indices. For example, a
                // file whose table lacks keyFrame reads back with five columns, differs from the
                // expected table, and the open fails with the Expected/Found message.
                if (!_infoGalleryRecentTortaRen.equals(_existingGalleryRecentTortaRen)) {
                    return new RoomOpenHelper.ValidationResult(false, "GalleryRecentTortaRen(com.linecorp.line.media.picker.fragment.avatar.database.GalleryRecentTortaRen).\n"
                        + " Expected:\n" + _infoGalleryRecentTortaRen + "\n"
                        + " Found:\n" + _existingGalleryRecentTortaRen);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3394e120e489043355db48b0d8440c93", "6a26bba3dc497e365afffa9a30c44a2f");
        final SupportSQLiteOpenHelper.Configuration.Builder builder2 = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        // The file name comes from the Room builder, so the helper opens the file the factory
        // named.
        builder2.name(config.name);
        builder2.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration configuration = builder2.build();
        final SupportSQLiteOpenHelper helper = config.sqliteOpenHelperFactory.create(configuration);
        return helper;
    }

    @Override
    public final void clearAllTables() {
        // The factory does not allow main-thread queries, so calling this on the main thread
        // throws.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the delete back, leaving the rows intact.
            super.beginTransaction();
            db.execSQL("DELETE FROM `GalleryRecentTortaRen`");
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
        // The DAO needs no type converters, so its entry is an empty list.
        _typeConvertersMap.put(GalleryRecentAvatarDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final GalleryRecentAvatarDao galleryGestureDao() {
        if (galleryDao != null) {
            return galleryDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads that both saw null create only one DAO.
            if (galleryDao == null) {
                galleryDao = new GalleryRecentAvatarDaoImpl(this);
            }
            return galleryDao;
        }
    }
}
