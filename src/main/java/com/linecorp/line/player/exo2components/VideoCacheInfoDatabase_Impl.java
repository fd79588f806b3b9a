package com.linecorp.line.player.exo2components;

import a5.f_2;
import a5.i_2;
import a5.s_2;

import expiration.ExpirationDao;
import expiration.ExpirationDaoImpl;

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
   * Volatile so that the double-checked creation in expirationDao hands other threads a fully
   * built instance.
   */
  public volatile ExpirationDaoImpl expirationDao;

  @Override
  public final f5.c_2 e(f_2 configuration) {
    final s_2 _openCallback = new s_2(configuration, new s_2.a_2(1) {
      @Override
      public final void a(g5.c_2 _db) {
        // One row per video_key, because it is the primary key. Expiration is stored as an integer
        // millisecond value.
        _db.C("CREATE TABLE IF NOT EXISTS `video_cache_expiration` (`video_key` TEXT NOT NULL, `expiration_millis` INTEGER NOT NULL, PRIMARY KEY(`video_key`))");
        _db.C("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash must equal the first hash passed with the open callback. A schema
        // change has to update both together.
        _db.C("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f8e99ba76cd99eab692ddfa914de9e29')");
      }

      @Override
      public final void b(g5.c_2 _db) {
        _db.C("DROP TABLE IF EXISTS `video_cache_expiration`");
        if (VideoCacheInfoDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = VideoCacheInfoDatabase_Impl.this.g.size(); _i < _size; _i++) {
            VideoCacheInfoDatabase_Impl.this.g.get(_i);
          }
        }
      }

      @Override
      public final void c(g5.c_2 _db) {
        if (VideoCacheInfoDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = VideoCacheInfoDatabase_Impl.this.g.size(); _i < _size; _i++) {
            VideoCacheInfoDatabase_Impl.this.g.get(_i);
          }
        }
      }

      @Override
      public final void d(g5.c_2 _db) {
        // Stores the opened handle before k runs and before the callbacks in g receive it.
        VideoCacheInfoDatabase_Impl.this.a = _db;
        VideoCacheInfoDatabase_Impl.this.k(_db);
        if (VideoCacheInfoDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = VideoCacheInfoDatabase_Impl.this.g.size(); _i < _size; _i++) {
            VideoCacheInfoDatabase_Impl.this.g.get(_i).a(_db);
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

      @Override
      public final s_2.b_2 g(g5.c_2 _db) {
        // The expected layout must mirror the CREATE TABLE statement above. Any difference in
        // columns, keys or indices fails validation.
        final HashMap<String, c5.c_2.a_2> _columnsVideoCacheExpiration = new HashMap<String, c5.c_2.a_2>(2);
        _columnsVideoCacheExpiration.put("video_key", new c5.c_2.a_2(1, 1, "video_key", "TEXT", null, true));
        _columnsVideoCacheExpiration.put("expiration_millis", new c5.c_2.a_2(0, 1, "expiration_millis", "INTEGER", null, true));
        final HashSet _foreignKeysVideoCacheExpiration = new HashSet<>(0);
        final HashSet _indicesVideoCacheExpiration = new HashSet<>(0);
        final c5.c_2 _infoVideoCacheExpiration = new c5.c_2("video_cache_expiration", _columnsVideoCacheExpiration, _foreignKeysVideoCacheExpiration, _indicesVideoCacheExpiration);
        final c5.c_2 _existingVideoCacheExpiration = c5.c_2.a(_db, "video_cache_expiration");
        // On a mismatch, returns false with the expected and found table descriptions for the
        // error message.
        if (! _infoVideoCacheExpiration.equals(_existingVideoCacheExpiration)) {
          return new s_2.b_2(false, "video_cache_expiration(com.linecorp.line.player.exo2components.expiration.VideoCacheExpirationEntity).\n"
                  + " Expected:\n" + _infoVideoCacheExpiration + "\n"
                  + " Found:\n" + _existingVideoCacheExpiration);
        }
        return new s_2.b_2(true, null);
      }
    }, "f8e99ba76cd99eab692ddfa914de9e29", "2e4b19bdbf2f7825ff679809fcfb0d37");
    final f5.c_2.b_2.a_2 _configBuilder = f5.c_2.b_2.b_3.a(configuration.a);
    _configBuilder.b = configuration.b;
    _configBuilder.c = _openCallback;
    final f5.c_2.b_2 _sqliteConfig = _configBuilder.a();
    final f5.c_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final i_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // video_cache_expiration is the only tracked table. There are no shadow tables or views.
    return new i_2(this, _shadowTablesMap, _viewTables, "video_cache_expiration");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters.
    _typeConvertersMap.put(ExpirationDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends b5.a_2>> h() {
    final HashSet<Class<? extends b5.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends b5.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List f(LinkedHashMap autoMigrationSpecs) {
    // No auto-migrations are defined, so the list is empty.
    return Arrays.asList(new b5.b_2[0]);
  }

  @Override
  public final ExpirationDao expirationDao() {
    // The unlocked check skips synchronization once the DAO exists. The second check inside the
    // lock stops two threads from both creating it.
    if (expirationDao != null) {
      return expirationDao;
    } else {
      synchronized (this) {
        if(expirationDao == null) {
          expirationDao = new ExpirationDaoImpl(this);
        }
        return expirationDao;
      }
    }
  }
}
