/*
 * Stores recently used sticker entries in the Room table GalleryRecentTortaRen and reads the
 * newest 50 back as observable LiveData. Recency is measured by rowid, newest first. insert writes
 * one entry inside a transaction on Room's coroutine path. trimOldGestures runs synchronously off
 * the main thread and deletes every row outside the newest 50. getRecentGestures re-queries
 * whenever the table changes, so a trim or insert is reflected in observers without further calls.
 */
package com.linecorp.line.media.picker.fragment.avatar.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.rennevio.RecentTortaRen;
import app.rennevio.RecentTortaRenRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class GalleryRecentTortaRenDaoImpl implements RecentTortaRenRepository {
  /**
   * Owns the connection and transactions that every statement and query below runs against.
   */
  private final RoomDatabase database;

  /**
   * Uses INSERT OR REPLACE, so a row that conflicts on a unique key is replaced instead of failing
   * the insert.
   */
  private final EntityInsertionAdapter<RecentTortaRen> insertionAdapter;

  /**
   * A single compiled statement shared across calls, so each use must acquire it and then release
   * it.
   */
  private final SharedSQLiteStatement trimStatement;

  public GalleryRecentTortaRenDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RecentTortaRen>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `GalleryRecentTortaRen` (`stickerId`,`thumbUrl`,`thumbRoundUrl`,`downloadType`,`badgeType`,`keyFrame`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentTortaRen value) {
        // Binds the six columns in the order of the query's column list. A null string becomes SQL
        // NULL, and keyFrame is always bound as a long.
        if (value.getStickerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStickerId());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getThumbUrl());
        }
        if (value.getThumbRoundUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbRoundUrl());
        }
        if (value.getDownloadType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadType());
        }
        if (value.getBadgeType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBadgeType());
        }
        stmt.bindLong(6, value.getKeyFrame());
      }
    };
    new EntityInsertionAdapter<RecentTortaRen>(database) {
      @Override
      public String createQuery() {
        // Binds the same way as the adapter above, but INSERT OR ABORT fails on a conflict instead
        // of replacing the row.
        return "INSERT OR ABORT INTO `GalleryRecentTortaRen` (`stickerId`,`thumbUrl`,`thumbRoundUrl`,`downloadType`,`badgeType`,`keyFrame`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentTortaRen value) {
        if (value.getStickerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStickerId());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getThumbUrl());
        }
        if (value.getThumbRoundUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbRoundUrl());
        }
        if (value.getDownloadType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadType());
        }
        if (value.getBadgeType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBadgeType());
        }
        stmt.bindLong(6, value.getKeyFrame());
      }
    };
    new EntityDeletionOrUpdateAdapter<RecentTortaRen>(database) {
      @Override
      public String createQuery() {
        // Deletes by stickerId alone, so only position 1 is bound.
        return "DELETE FROM `GalleryRecentTortaRen` WHERE `stickerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentTortaRen value) {
        if (value.getStickerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStickerId());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<RecentTortaRen>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `GalleryRecentTortaRen` SET `stickerId` = ?,`thumbUrl` = ?,`thumbRoundUrl` = ?,`downloadType` = ?,`badgeType` = ?,`keyFrame` = ? WHERE `stickerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentTortaRen value) {
        // stickerId is bound twice: position 1 supplies the new value and position 7 selects the
        // row in the WHERE clause, so both come from the same entity.
        if (value.getStickerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStickerId());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getThumbUrl());
        }
        if (value.getThumbRoundUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbRoundUrl());
        }
        if (value.getDownloadType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadType());
        }
        if (value.getBadgeType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBadgeType());
        }
        stmt.bindLong(6, value.getKeyFrame());
        if (value.getStickerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStickerId());
        }
      }
    };
    this.trimStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Keeps the 50 rows with the highest rowid and deletes the rest. For example, with 53 rows
        // of rowids 1 to 53, rows 1 to 3 are removed. If the kept set contains a NULL stickerId,
        // NOT IN evaluates to NULL rather than true, so no row matches.
        final String _query = "\n            DELETE from GalleryRecentTortaRen where stickerId NOT IN\n            (SELECT stickerId from GalleryRecentTortaRen ORDER BY rowid DESC LIMIT 50)\n            ";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RecentTortaRen thumbEntry, Continuation<? super Unit> continuation) {
    // The true flag marks the work as a transaction, so Room runs the Callable on its transaction
    // executor and suspends the caller until it completes.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, endTransaction in finally rolls back because setTransactionSuccessful
        // never ran, so the table is left unchanged.
        database.beginTransaction();
        try {
          insertionAdapter.insert(thumbEntry);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void trimOldGestures() {
    // Fails on the main thread unless the database allows main-thread queries, because this delete
    // runs synchronously.
    database.assertNotMainThread();
    // The statement is released in finally so the shared instance can be reused even if the delete
    // throws.
    final SupportSQLiteStatement _stmt = trimStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      trimStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<RecentTortaRen>> getRecentGestures() {
    // Uses the same ordering and limit as the trim statement, so after a trim this query returns
    // every remaining row.
    final String _sql = "SELECT * from GalleryRecentTortaRen ORDER BY rowid DESC LIMIT 50";
    // Takes zero bind arguments. The same query object is reused on every LiveData refresh.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only this table, so any write to it invalidates the LiveData and reruns call. The
    // false flag means the query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"GalleryRecentTortaRen"}, false, new Callable<List<RecentTortaRen>>() {
      @Override
      public List<RecentTortaRen> call() throws Exception {
        // Passes no cancellation signal. The cursor is closed in finally whether or not mapping
        // succeeds.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up once per query, and a missing column throws instead of
          // being read from a wrong index.
          final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
          final int _cursorIndexOfThumbRoundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbRoundUrl");
          final int _cursorIndexOfDownloadType = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadType");
          final int _cursorIndexOfBadgeType = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeType");
          final int _cursorIndexOfKeyFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "keyFrame");
          // Presized from the row count, so an empty table yields an empty list rather than null.
          final List<RecentTortaRen> _result = new ArrayList<RecentTortaRen>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentTortaRen _item;
            final String _tmpStickerId;
            if (_cursor.isNull(_cursorIndexOfStickerId)) {
              _tmpStickerId = null;
            } else {
              _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
            }
            final String _tmpThumbUrl;
            if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
              _tmpThumbUrl = null;
            } else {
              _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            }
            final String _tmpThumbRoundUrl;
            if (_cursor.isNull(_cursorIndexOfThumbRoundUrl)) {
              _tmpThumbRoundUrl = null;
            } else {
              _tmpThumbRoundUrl = _cursor.getString(_cursorIndexOfThumbRoundUrl);
            }
            final String _tmpDownloadType;
            if (_cursor.isNull(_cursorIndexOfDownloadType)) {
              _tmpDownloadType = null;
            } else {
              _tmpDownloadType = _cursor.getString(_cursorIndexOfDownloadType);
            }
            final String _tmpBadgeType;
            if (_cursor.isNull(_cursorIndexOfBadgeType)) {
              _tmpBadgeType = null;
            } else {
              _tmpBadgeType = _cursor.getString(_cursorIndexOfBadgeType);
            }
            final int _tmpKeyFrame;
            // keyFrame is read as an int, although it is written with bindLong.
            _tmpKeyFrame = _cursor.getInt(_cursorIndexOfKeyFrame);
            // Constructor arguments follow the column order: stickerId, thumbUrl, thumbRoundUrl,
            // downloadType, badgeType, keyFrame.
            _item = new RecentTortaRen(_tmpStickerId,_tmpThumbUrl,_tmpThumbRoundUrl,_tmpDownloadType,_tmpBadgeType,_tmpKeyFrame);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, since every column maps directly to a String or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
