/*
 * Stores and reads per-show playback progress rows (show id and position) in the progress table
 * through Room, exposing writes as RxJava Completables and reads as Observables. Writes are
 * deferred: each Completable runs its SQL inside a database transaction only when subscribed, so
 * building one without subscribing changes nothing. The two delete operations reuse shared
 * compiled statements that are acquired, bound and released around each run. The read methods
 * re-run their query whenever Room reports the progress table changed, so subscribers receive a
 * fresh list after writes to that table.
 */
package app.progress;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProgressDao2 extends ProgressDao {
  private final RoomDatabase database;

  /**
   * Builds the INSERT OR REPLACE statement, so a row that hits a uniqueness conflict replaces the
   * existing row instead of making the insert fail.
   */
  private final androidx.room.EntityInsertionAdapter<ProgressEntity> insertAdapter;

  /**
   * Shared statement reused across calls: each use must acquire it, bind it fresh and release it
   * in a finally block.
   */
  private final androidx.room.SharedSQLiteStatement deleteByShowIdAdapter;

  private final androidx.room.SharedSQLiteStatement deleteAllAdapter;

  public ProgressDao2(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new androidx.room.EntityInsertionAdapter<ProgressEntity>(database) {
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ProgressEntity entity) {
        // Placeholders are 1-based and follow the column order in createQuery, so 1 is show_id and
        // 2 is position.
        statement.bindLong(1, entity.getShowId());
        statement.bindLong(2, entity.getPosition());
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `progress` (`show_id`,`position`) VALUES (?,?)";
      }
    };
    new androidx.room.EntityDeletionOrUpdateAdapter<ProgressEntity>(database) {
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ProgressEntity entity) {
        statement.bindLong(1, entity.getShowId());
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `progress` WHERE `show_id` = ?";
      }
    };
    new androidx.room.EntityDeletionOrUpdateAdapter<ProgressEntity>(database) {
      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, ProgressEntity entity) {
        statement.bindLong(1, entity.getShowId());
        statement.bindLong(2, entity.getPosition());
        statement.bindLong(3, entity.getShowId());
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `progress` SET `show_id` = ?,`position` = ? WHERE `show_id` = ?";
      }
    };
    this.deleteByShowIdAdapter = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM progress WHERE show_id == ?";
        return _query;
      }
    };
    this.deleteAllAdapter = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM progress";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final ProgressEntity... item) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          insertAdapter.insert(item);
          // Only marking success before endTransaction commits the work; a throw skips this line
          // and the finally block rolls back.
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable deleteById(final long showId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Parameters must be bound again on every run because the statement is shared and may hold
        // values from an earlier call.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteByShowIdAdapter.acquire();
        _stmt.bindLong(1, showId);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          // Releasing in finally returns the statement for reuse even when the delete throws.
          deleteByShowIdAdapter.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // No parameters are bound, so every row in the table is removed.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
          deleteAllAdapter.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Observable<List<ProgressEntity>> getProgress(final long showId) {
    // The query is acquired and bound once, when getProgress is called, not on each subscription;
    // every re-run reuses this statement, which is released only in finalize when the callable is
    // garbage-collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM progress WHERE show_id == ?", 1);
    _statement.bindLong(1, showId);
    // The table-name array tells RxRoom which tables to watch; any change to progress triggers
    // call() again and emits a new list.
    return RxRoom.createObservable(database, new String[]{"progress"}, new Callable<List<ProgressEntity>>() {
      @Override
      public List<ProgressEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, and the lookup throws if the column
          // is missing from the result.
          final int _cursorIndexOfShowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          // The list is presized to the row count, so a show with no rows yields an empty list,
          // never null.
          final List<ProgressEntity> _result = new ArrayList<ProgressEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProgressEntity _item;
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            // Each row maps directly, for example a row with show_id 42 and position 1500 becomes
            // new ProgressEntity(42, 1500).
            _item = new ProgressEntity(_tmpShowId,_tmpPosition);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws.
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
  public Observable<List<ProgressEntity>> getAll() {
    // Same pattern as getProgress without a parameter, so each emission holds every progress row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM progress", 0);
    return RxRoom.createObservable(database, new String[]{"progress"}, new Callable<List<ProgressEntity>>() {
      @Override
      public List<ProgressEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfShowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfPosition = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final List<ProgressEntity> _result = new ArrayList<ProgressEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProgressEntity _item;
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final long _tmpPosition;
            _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
            _item = new ProgressEntity(_tmpShowId,_tmpPosition);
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
}
