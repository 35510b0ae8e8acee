/*
 * Keeps hourly step counts in the PedometerSteps table through Room. Writes (insert, update and
 * the two deletes) run blocking on the caller's thread, each inside a transaction whose
 * setTransactionSuccessful is reached only if the statement did not throw. Reads return RxJava
 * Singles whose SQL runs only when subscribed, turning each row into an entity through __readRow,
 * and whole results into lists through __readList. The hour column ties the methods together:
 * deleteByHourLowerThan(h) and getByHourMoreOrEqualThan(h) split the table at the same boundary,
 * so the one removes exactly the rows the other would not return.
 */
package com.cyvarel.ngbt.android.app.pedometer.database;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PedometerStepsDao_Impl implements PedometerStepsDao {
  private final RoomDatabase __db;

  // Compiled once and reused across inserts; it binds id, steps and hour in that column order.
  private final EntityInsertionAdapter<PedometerSteps> __insertionAdapterOfPedometerSteps;

  private final EntityDeletionOrUpdateAdapter<PedometerSteps> __updateAdapterOfPedometerSteps;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByHourLowerThan;

  public PedometerStepsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPedometerSteps = new EntityInsertionAdapter<PedometerSteps>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate key, throw and undo this
        // statement rather than replace the existing row.
        return "INSERT OR ABORT INTO `PedometerSteps` (`id`,`steps`,`hour`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PedometerSteps value) {
        // A null id is bound as SQL NULL, so what id gets stored is left to the table's
        // definition.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getStepsCount());
        stmt.bindLong(3, value.getHour());
      }
    };
    this.__updateAdapterOfPedometerSteps = new EntityDeletionOrUpdateAdapter<PedometerSteps>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row matched by id; id is set to the same value it is
        // matched on, so it never changes here.
        return "UPDATE OR ABORT `PedometerSteps` SET `id` = ?,`steps` = ?,`hour` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PedometerSteps value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getStepsCount());
        stmt.bindLong(3, value.getHour());
        // With a null id the WHERE clause becomes id = NULL, which SQL never treats as true, so no
        // row changes and no error is raised.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PedometerSteps";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByHourLowerThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PedometerSteps WHERE hour < ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PedometerSteps data) {
    // Room's check, which throws if this blocking method is called inside a coroutine-based Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row; a conflict throws before setTransactionSuccessful, so
      // endTransaction rolls the insert back.
      long _result = __insertionAdapterOfPedometerSteps.insertAndReturnId(data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PedometerSteps data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed, but the count is not passed on, so callers cannot
      // tell whether any row matched.
      __updateAdapterOfPedometerSteps.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a fresh one if another caller holds it; it is
    // released only after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteByHourLowerThan(final long hour) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByHourLowerThan.acquire();
    int _argIndex = 1;
    // SQLite parameters are one-based; for hour 10, rows with hour 9 or lower are deleted and a
    // row with hour 10 stays.
    _stmt.bindLong(_argIndex, hour);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByHourLowerThan.release(_stmt);
    }
  }

  @Override
  public Single<List<PedometerSteps>> getAll() {
    final String _sql = "SELECT * FROM PedometerSteps ORDER BY PedometerSteps.hour ASC";
    // Pooled query object; it returns to Room's pool only in finalize, once the callable is
    // garbage collected, so every subscription to this Single can rerun it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<PedometerSteps>>() {
      @Override
      public List<PedometerSteps> call() throws Exception {
        // Runs on the subscribing thread, once per subscription; the cursor is closed even when
        // reading a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readList(_cursor);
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

  @Override
  public Single<PedometerSteps> getByHour(final long hour) {
    final String _sql = "SELECT * FROM PedometerSteps WHERE hour = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hour);
    return RxRoom.createSingle(new Callable<PedometerSteps>() {
      @Override
      public PedometerSteps call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final PedometerSteps _result;
          // Only the first row is read; if several rows share the hour, which one comes first is
          // not fixed, since this query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            _result = __readRow(_cursor);
          } else {
            _result = null;
          }
          // No row for the hour makes the Single fail with EmptyResultSetException, because an
          // RxJava Single cannot emit null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  @Override
  public Single<List<PedometerSteps>> getByHourMoreOrEqualThan(final long hour) {
    // Rows with hour at or above the bound, in no set order; for hour 10 that is 10, 11 and up,
    // exactly the rows deleteByHourLowerThan(10) keeps.
    final String _sql = "SELECT * FROM PedometerSteps WHERE hour >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hour);
    return RxRoom.createSingle(new Callable<List<PedometerSteps>>() {
      @Override
      public List<PedometerSteps> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readList(_cursor);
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

  private List<PedometerSteps> __readList(Cursor _cursor) {
    // Sized to the row count; the cursor starts before its first row, so moveToNext visits every
    // row, and an empty result gives an empty list rather than an error.
    final List<PedometerSteps> _result = new ArrayList<PedometerSteps>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      _result.add(__readRow(_cursor));
    }
    return _result;
  }

  private PedometerSteps __readRow(Cursor _cursor) {
    // Column indexes are looked up by name again for each row; a missing column throws
    // IllegalArgumentException.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfStepsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
    final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
    final Long _tmpId;
    // A NULL id is kept as null, since Cursor leaves getLong's result for NULL up to the
    // implementation.
    if (_cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = _cursor.getLong(_cursorIndexOfId);
    }
    // steps is read as an int and hour as a long, then passed to the constructor in the order id,
    // steps, hour.
    final int _tmpStepsCount = _cursor.getInt(_cursorIndexOfStepsCount);
    final long _tmpHour = _cursor.getLong(_cursorIndexOfHour);
    return new PedometerSteps(_tmpId,_tmpStepsCount,_tmpHour);
  }
}
