/*
 * Room database, at schema version 1, holding the single table PedometerSteps. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops and validates that table, and passes
 * create, open and destructive-migration events on to the registered callbacks. The invalidation
 * tracker watches the same table, and clearAllTables empties it off the main thread. The steps DAO
 * is created once, on first request, and shared afterwards.
 */
package com.cyvarel.ngbt.android.app.pedometer.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PedometerDatabase_Impl extends PedometerDatabase {
  // The field is volatile so that a DAO set inside the synchronized block is seen in full by
  // threads reading it without the lock.
  private volatile PedometerStepsDao _pedometerStepsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The strings passed after the delegate are the hashes that RoomOpenHelper compares with the
    // one stored in room_master_table to tell whether the schema on disk matches this one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id may be null and is AUTOINCREMENT, so a row inserted without an id gets the next one
        // from SQLite; steps and hour must always be set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PedometerSteps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `steps` INTEGER NOT NULL, `hour` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is handed to RoomOpenHelper, so a later open can
        // compare the two.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d1c0b1e4b53f2c4e1a0f27d5b3c8e61')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped, and the callbacks hear of the destructive migration
        // after the drop.
        _db.execSQL("DROP TABLE IF EXISTS `PedometerSteps`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and before the callbacks run, so
        // both work on the database that has just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPedometerSteps = new HashMap<String, TableInfo.Column>(3);
        // The fourth argument is the position in the primary key: 1 makes id its first column, and
        // 0 leaves steps and hour outside it; true marks those two as NOT NULL.
        _columnsPedometerSteps.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPedometerSteps.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPedometerSteps.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPedometerSteps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPedometerSteps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPedometerSteps = new TableInfo("PedometerSteps", _columnsPedometerSteps, _foreignKeysPedometerSteps, _indicesPedometerSteps);
        final TableInfo _existingPedometerSteps = TableInfo.read(_db, "PedometerSteps");
        // Any difference in columns, types, nullability, key position, foreign keys or indices
        // fails validation, and the message shows both the expected and the found table.
        if (! _infoPedometerSteps.equals(_existingPedometerSteps)) {
          return new RoomOpenHelper.ValidationResult(false, "PedometerSteps(com.cyvarel.ngbt.android.app.pedometer.database.PedometerSteps).\n"
                  + " Expected:\n" + _infoPedometerSteps + "\n"
                  + " Found:\n" + _existingPedometerSteps);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9d1c0b1e4b53f2c4e1a0f27d5b3c8e61", "5f0d6a1d8e2c4b7a9c3e1f0b2d4a6c8e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only PedometerSteps is tracked, with no shadow tables or views, so observers hear of changes
    // to that one table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PedometerSteps");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, the checkpoint and the vacuum
    // below all block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PedometerSteps`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the write-ahead log is checkpointed; VACUUM then runs only
      // when no outer transaction is still open, because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PedometerStepsDao getStepsDao() {
    // The first read takes no lock; the second null check inside synchronized keeps two threads
    // from each creating a DAO.
    if (_pedometerStepsDao != null) {
      return _pedometerStepsDao;
    } else {
      synchronized(this) {
        if(_pedometerStepsDao == null) {
          _pedometerStepsDao = new PedometerStepsDao_Impl(this);
        }
        return _pedometerStepsDao;
      }
    }
  }
}
