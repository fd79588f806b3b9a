/*
 * Keeps the RecentLineSticker table: it inserts single stickers, removes listed stickers by
 * stickerName, trims by rowid, counts, lists every row and observes the newest rows. Each write is
 * a Callable given to e_2.z that calls __db.c() first, __db.o() on success and __db.j() in
 * finally. InsertStickerTask and InsertStickersTask carry that sequence and read this object's
 * public fields. The one-shot reads give a Callable and a new CancellationSignal to e_2.y and
 * release their statement after the cursor closes. observeAll instead passes a long-lived
 * statement to TalteTraQuery.
 */
package app.taltetra.dao;

import a5.e_2;
import a5.h_2;
import a5.r_2;
import a5.t_2;
import androidx.lifecycle.LiveData;
import a5.x_2;
import c5.a_2;
import androidx.room.util.DBUtil;
import f5.f_2;
import sticker.RecentLineSticker;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("all")
public final class TalteTraDao2 implements TalteTraStore {
  /**
   * InsertStickerTask, InsertStickersTask and TalteTraQuery read this handle directly, as well as
   * the methods here.
   */
  public final r_2 __db;

  /**
   * process reaches this adapter through InsertStickerTask.
   */
  public final InsertOrReplaceAdapter __insertOrReplaceAdapter;

  /**
   * collectResults reaches this adapter through InsertStickersTask. It matches rows on stickerName
   * only.
   */
  public final DeleteAdapter __deleteAdapter;

  /**
   * trimToLimit takes a statement from it with a() and hands the statement back with d() on every
   * call.
   */
  public final TrimStatement __trimStatement;

  public TalteTraDao2(final r_2 __db) {
    this.__db = __db;
    this.__insertOrReplaceAdapter = new InsertOrReplaceAdapter(__db, 1);
    new InsertAdapter(__db, 1);
    this.__deleteAdapter = new DeleteAdapter(__db, 0);
    new UpdateAdapter(__db, 0);
    this.__trimStatement = new TrimStatement(__db);
  }

  @Override
  public Object trimToLimit(final Continuation<? super Unit> $completion) {
    return e_2.z(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before c(), so a failure in a() leaves no bracket open and
        // nothing to hand back.
        final x_2 _trim = __trimStatement;
        final f_2 _stmt = _trim.a();
        __db.c();
        try {
          // If J() throws, o() is skipped, while the finally still calls j() and then d(_stmt).
          _stmt.J();
          __db.o();
          return Unit.INSTANCE;
        } finally {
          __db.j();
          _trim.d(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object process(final RecentLineSticker sticker, final Continuation $completion) {
    // A new InsertStickerTask is created on each call. InsertOrReplaceAdapter binds a null
    // stickerName or stickerId as NULL.
    return e_2.z(__db, new InsertStickerTask(this, sticker), $completion);
  }

  @Override
  public Object collectResults(final List stickers, final Continuation $completion) {
    // The list is not inspected here. DeleteAdapter.e casts each bound object to
    // RecentLineSticker, so any other element type throws ClassCastException.
    return e_2.z(__db, new InsertStickersTask(this, stickers), $completion);
  }

  /**
   * Returns the newest first, capped at 40, the same bound the trim keeps. Only changes to
   * RecentLineSticker are named for it. TalteTraQuery keeps the query for repeated runs.
   */
  @Override
  public LiveData observeAll() {
    final String _sql = "SELECT * from RecentLineSticker ORDER BY rowid DESC LIMIT 40";
    // A statement is built once for each observeAll call. From then on TalteTraQuery owns it and
    // does not release it inside call().
    final t_2 _statement = t_2.c(0, _sql);
    return __db.getInvalidationTracker().createLiveData(new String[]{"RecentLineSticker"}, new TalteTraQuery(this, _statement));
  }

  @Override
  public Object count(Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM RecentLineSticker";
    // The statement is built afresh on each call and released in the finally, after the cursor is
    // closed.
    final t_2 _statement = t_2.c(0, _sql);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return e_2.y(__db, _cancellationSignal, (java.util.concurrent.Callable<Integer>)new java.util.concurrent.Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An empty table still yields a single row holding 0. The else branch covers only a
          // cursor that has no rows.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.d();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(Continuation<? super List<RecentLineSticker>> $completion) {
    // Rows come in ascending rowid order with no LIMIT, which is the opposite order to observeAll.
    final String _sql = "SELECT * from RecentLineSticker ORDER BY rowid";
    final t_2 _statement = t_2.c(0, _sql);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return e_2.y(__db, _cancellationSignal, (java.util.concurrent.Callable<List<RecentLineSticker>>)new java.util.concurrent.Callable<List<RecentLineSticker>>() {
      @Override
      public List<RecentLineSticker> call() throws Exception {
        // maybeCopy is false and the signal is null, so the CancellationSignal handed to e_2.y
        // does not reach this query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStickerName = a_2.a(_cursor, "stickerName");
          final int _cursorIndexOfStickerId = a_2.a(_cursor, "stickerId");
          final int _cursorIndexOfPackageId = a_2.a(_cursor, "packageId");
          final int _cursorIndexOfItemIndexOfOriginList = a_2.a(_cursor, "itemIndexOfOriginList");
          final List<RecentLineSticker> _result = new ArrayList<RecentLineSticker>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecentLineSticker _item;
            final String _tmpStickerName;
            // NULL text becomes a null field. packageId and itemIndexOfOriginList are read as long
            // and int with no NULL check.
            if (_cursor.isNull(_cursorIndexOfStickerName)) {
              _tmpStickerName = null;
            } else {
              _tmpStickerName = _cursor.getString(_cursorIndexOfStickerName);
            }
            final String _tmpStickerId;
            if (_cursor.isNull(_cursorIndexOfStickerId)) {
              _tmpStickerId = null;
            } else {
              _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
            }
            final long _tmpPackageId;
            _tmpPackageId = _cursor.getLong(_cursorIndexOfPackageId);
            final int _tmpItemIndexOfOriginList;
            _tmpItemIndexOfOriginList = _cursor.getInt(_cursorIndexOfItemIndexOfOriginList);
            // The constructor order differs from the column order. For example, the row
            // (stickerName "a", stickerId "b", packageId 7, index 2) becomes RecentLineSticker(2,
            // 7, "a", "b").
            _item = new RecentLineSticker(_tmpItemIndexOfOriginList,_tmpPackageId,_tmpStickerName,_tmpStickerId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed first and the statement released second, even when reading a row
          // throws.
          _cursor.close();
          _statement.d();
        }
      }
    }, $completion);
  }

  /**
   * Writes all four columns for process. Positions follow c(): 1 is stickerName, 2 stickerId, 3
   * packageId and 4 itemIndexOfOriginList.
   */
  public static final class InsertOrReplaceAdapter extends h_2 {
    public InsertOrReplaceAdapter(final r_2 __db, final int chainId) {
      super(__db, chainId);
    }

    @Override
    public String c() {
      return "INSERT OR REPLACE INTO `RecentLineSticker` (`stickerName`,`stickerId`,`packageId`,`itemIndexOfOriginList`) VALUES (?,?,?,?)";
    }

    @Override
    public void e(final f_2 statement, final Object o) {
      final RecentLineSticker entity = (RecentLineSticker) o;
      if (entity.stickerName == null) {
        statement.u0(1);
      } else {
        statement.D(1, entity.stickerName);
      }
      if (entity.stickerId == null) {
        statement.u0(2);
      } else {
        statement.D(2, entity.stickerId);
      }
      // R takes the value before the index, unlike D(index, value). Here packageId is bound as a
      // number, not as text.
      statement.R(entity.packageId, 3);
      statement.R(entity.itemIndexOfOriginList, 4);
    }
  }

  public static final class InsertAdapter extends h_2 {
    public InsertAdapter(final r_2 __db, final int chainId) {
      super(__db, chainId);
    }

    @Override
    public String c() {
      return "INSERT OR ABORT INTO `RecentLineSticker` (`stickerName`,`stickerId`,`packageId`,`itemIndexOfOriginList`) VALUES (?,?,?,?)";
    }

    @Override
    public void e(final f_2 statement, final Object o) {
      final RecentLineSticker entity = (RecentLineSticker) o;
      if (entity.stickerName == null) {
        statement.u0(1);
      } else {
        statement.D(1, entity.stickerName);
      }
      if (entity.stickerId == null) {
        statement.u0(2);
      } else {
        statement.D(2, entity.stickerId);
      }
      statement.R(entity.packageId, 3);
      statement.R(entity.itemIndexOfOriginList, 4);
    }
  }

  /**
   * Only stickerName is read. A null name binds NULL, which "= ?" never matches, so that sticker
   * removes nothing.
   */
  public static final class DeleteAdapter extends h_2 {
    public DeleteAdapter(final r_2 __db, final int chainId) {
      super(__db, chainId);
    }

    @Override
    public String c() {
      return "DELETE FROM `RecentLineSticker` WHERE `stickerName` = ?";
    }

    @Override
    public void e(final f_2 statement, final Object o) {
      final RecentLineSticker entity = (RecentLineSticker) o;
      if (entity.stickerName == null) {
        statement.u0(1);
      } else {
        statement.D(1, entity.stickerName);
      }
    }
  }

  public static final class UpdateAdapter extends h_2 {
    public UpdateAdapter(final r_2 __db, final int chainId) {
      super(__db, chainId);
    }

    @Override
    public String c() {
      return "UPDATE OR ABORT `RecentLineSticker` SET `stickerName` = ?,`stickerId` = ?,`packageId` = ?,`itemIndexOfOriginList` = ? WHERE `stickerName` = ?";
    }

    @Override
    public void e(final f_2 statement, final Object o) {
      final RecentLineSticker entity = (RecentLineSticker) o;
      if (entity.stickerName == null) {
        statement.u0(1);
      } else {
        statement.D(1, entity.stickerName);
      }
      if (entity.stickerId == null) {
        statement.u0(2);
      } else {
        statement.D(2, entity.stickerId);
      }
      statement.R(entity.packageId, 3);
      statement.R(entity.itemIndexOfOriginList, 4);
      if (entity.stickerName == null) {
        statement.u0(5);
      } else {
        statement.D(5, entity.stickerName);
      }
    }
  }

  /**
   * Names are kept, not rows. If "a" sits at rowid 1 and also among the 40 highest rowids, rowid 1
   * survives too, so more than 40 rows can remain.
   */
  public static final class TrimStatement extends x_2 {
    public TrimStatement(final r_2 __db) {
      super(__db);
    }

    @Override
    public String c() {
      final String _query = "DELETE from RecentLineSticker where stickerName NOT IN (SELECT stickerName from RecentLineSticker ORDER BY rowid DESC LIMIT 40)";
      return _query;
    }
  }
}
