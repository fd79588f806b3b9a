/*
 * Concrete Room implementation for one table, video_cache_expiration, keyed by a non-null text
 * video_key with a non-null integer expiration_millis. createOpenHelper builds a version 1
 * RoomOpenHelper delegate that creates, drops, validates and opens that schema, then hands it to
 * the open-helper factory from the configuration. The invalidation tracker watches the same table.
 * expirationDao lazily builds one DAO and shares it through a volatile field. clearAllTables
 * deletes every row inside a transaction, then checkpoints the write-ahead log and vacuums.
 */
package com.linecorp.line.player.exo2components;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.videocache.VideoCacheExpirationDataSource;

import com.linecorp.line.player.exo2components.expiration.VideoCacheExpirationDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class VideoCacheInfoDatabase_Impl extends VideoCacheInfoDatabase {
  public static final int defaultValue = 0;

  /**
   * Written only under the instance lock in expirationDao; volatile so a thread that reads it
   * outside the lock sees a fully built DAO.
   */
  public volatile VideoCacheExpirationDaoImpl expirationDao;

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 1. Room compares the identity hash stored in
    // room_master_table with the first hash passed below to detect a schema that no longer matches
    // the entities; the second is the legacy hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_cache_expiration` (`video_key` TEXT NOT NULL, `expiration_millis` INTEGER NOT NULL, PRIMARY KEY(`video_key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed primary key keeps exactly one identity row, even if table
        // creation runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f8e99ba76cd99eab692ddfa914de9e29')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `video_cache_expiration`");
        if (VideoCacheInfoDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = VideoCacheInfoDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            VideoCacheInfoDatabase_Impl.this.mCallbacks.get(_i);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (VideoCacheInfoDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = VideoCacheInfoDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            VideoCacheInfoDatabase_Impl.this.mCallbacks.get(_i);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first, so the base database already holds it when the invalidation
        // tracker is initialised and when the callbacks' onOpen runs.
        VideoCacheInfoDatabase_Impl.this.mDatabase = _db;
        VideoCacheInfoDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (VideoCacheInfoDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = VideoCacheInfoDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            VideoCacheInfoDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room removes its FTS sync triggers before migrating; the empty shadow-table map in
        // createInvalidationTracker shows that no FTS tables are declared here.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout taken from the entity: video_key is primary-key column 1 and
        // expiration_millis is not in the key (0). Both columns are NOT NULL, and the table has no
        // foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsVideoCacheExpiration = new HashMap<String, TableInfo.Column>(2);
        _columnsVideoCacheExpiration.put("video_key", new TableInfo.Column("video_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoCacheExpiration.put("expiration_millis", new TableInfo.Column("expiration_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysVideoCacheExpiration = new HashSet<>(0);
        final HashSet _indicesVideoCacheExpiration = new HashSet<>(0);
        final TableInfo _infoVideoCacheExpiration = new TableInfo("video_cache_expiration", _columnsVideoCacheExpiration, _foreignKeysVideoCacheExpiration, _indicesVideoCacheExpiration);
        // Reads the table as it exists on disk. Any difference in columns, types, nullability, key
        // position, foreign keys or indices fails validation with a message that shows the
        // expected and found layouts.
        final TableInfo _existingVideoCacheExpiration = TableInfo.read(_db, "video_cache_expiration");
        if (! _infoVideoCacheExpiration.equals(_existingVideoCacheExpiration)) {
          return new RoomOpenHelper.ValidationResult(false, "video_cache_expiration(com.linecorp.line.player.exo2components.expiration.VideoCacheExpirationEntity).\n"
                  + " Expected:\n" + _infoVideoCacheExpiration + "\n"
                  + " Found:\n" + _existingVideoCacheExpiration);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f8e99ba76cd99eab692ddfa914de9e29", "2e4b19bdbf2f7825ff679809fcfb0d37");
    final SupportSQLiteOpenHelper.Configuration.Builder _configBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _configBuilder.name(configuration.name);
    _configBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _configBuilder.build();
    // The concrete open helper comes from the factory carried in the configuration, so the storage
    // backend is chosen by whoever built that configuration, while the callback carries this
    // schema logic.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only video_cache_expiration is tracked, with no shadow tables or views, so observers hear
    // only about writes to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_cache_expiration");
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO type is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(VideoCacheExpirationDataSource.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are provided, which matches the empty spec set above.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final VideoCacheExpirationDataSource expirationDao() {
    // Double-checked locking: the unsynchronised read serves the common case, and the second null
    // check inside the lock makes sure that threads racing here create only one DAO.
    if (expirationDao != null) {
      return expirationDao;
    } else {
      synchronized (this) {
        if(expirationDao == null) {
          expirationDao = new VideoCacheExpirationDaoImpl(this);
        }
        return expirationDao;
      }
    }
  }

  @Override
  public final void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were enabled, because
    // the delete, checkpoint and VACUUM all block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `video_cache_expiration`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even if the delete threw. A FULL checkpoint flushes the write-ahead log so that
      // VACUUM can reclaim the freed pages. VACUUM is skipped while an outer transaction is still
      // open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
