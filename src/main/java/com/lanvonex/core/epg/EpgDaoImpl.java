/*
 * Stores and reads show rows in the SQLite table `epg` through Room. Each EpgEntity field maps to
 * one of thirty columns, and the list fields pass through a single shared Converters instance as
 * text. Writes go through adapters and shared statements built once in the constructor, and each
 * write runs inside its own transaction, so it commits whole or not at all. Reads bind their
 * arguments into a pooled query and then either run at once on the caller's thread
 * (getShowsForChannels) or are wrapped in an RxJava Maybe, Single, Flowable or Observable that
 * runs the cursor-to-entity mapping each time it is subscribed. The Flowable and Observable also
 * re-run the query whenever the `epg` table changes.
 */
package com.lanvonex.core.epg;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.lanvonex.core.model.programinfo.CastPerson;
import com.lanvonex.core.model.programinfo.ConnectedContent;
import com.lanvonex.core.model.programinfo.CrewPerson;

import app.db.converters.Converters;

import io.reactivex.Maybe;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete EpgDao backed by one RoomDatabase. Every statement object it holds is created once per
 * DAO instance and reused across calls. Insert, update and delete calls block the calling thread
 * and open a transaction each. The query methods differ: findShow, getFutureShows,
 * getPreviousShow, getShowsAt and getShowAt defer their work until subscription, while
 * getShowsForChannels runs immediately and returns a plain list.
 */
public final class EpgDaoImpl extends EpgDao {
  /**
   * The one Converters instance used for every write and read here. Every bind and read goes
   * through it, either directly or through getConverters. Category list, category ids, genres,
   * cast, crew and connected content each become a single text column through it. When a converter
   * returns null, the column is stored as SQL NULL.
   */
  private final Converters __converters = new Converters();

  /**
   * Every statement is compiled against this database and every transaction is opened on it. The
   * Flowable and Observable queries also watch it for invalidation of the `epg` table, which is
   * what triggers their re-runs.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities for toLongArray. It keeps its compiled INSERT OR REPLACE statement
   * between calls, so repeated bulk inserts do not re-parse the SQL.
   */
  private final androidx.room.EntityInsertionAdapter<EpgEntity> __insertionAdapterOfEpgEntity;

  /**
   * Rewrites an existing row for update(). It locates the row by the `_id` bound as the
   * thirty-first argument of its statement.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<EpgEntity> __updateAdapterOfEpgEntity;

  /**
   * Shared, reusable statement that removes every row. deleteAllShows acquires it and releases it
   * around each use, so one compiled statement serves all calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllShows;

  /**
   * Shared statement for deleteShowsBefore. Its single placeholder is rebound on each acquire, so
   * calls with different cut-off values reuse the same compiled SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteShowsBefore;

  /**
   * Builds the insert adapter, the two update or delete adapters and the two shared statements
   * against the given database. No SQL is executed here; each createQuery text is only turned into
   * a statement when the adapter or statement is first used.
   */
  public EpgDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpgEntity = new androidx.room.EntityInsertionAdapter<EpgEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that collides with an existing one on a uniqueness
        // constraint makes SQLite delete the old row and insert the new one. Re-inserting a show
        // with the same key therefore overwrites it instead of failing. The thirty placeholders
        // map by position to the thirty listed columns. `end` and `cast` are back-quoted because
        // both are SQL keywords.
        return "INSERT OR REPLACE INTO `epg` (`_id`,`show_id`,`title`,`episode_title`,`cid`,`category_list`,`category_ids`,`start`,`end`,`description`,`year`,`country`,`credits`,`isBlackout`,`i_t`,`genres_list`,`ser_e`,`r_e`,`ts_id`,`yp_r`,`e_no`,`s_no`,`hide_unless_recording`,`cw`,`cast`,`crew`,`ry_u`,`rg_u`,`yp_req`,`cc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpgEntity entity) {
        // Nullable text fields test for null first and bind NULL. Android's bindString rejects a
        // null value, so passing a null id straight through would throw.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        // Primitive fields such as show id, start, end, year and series id have no null case and
        // always go through bindLong. A year or series id held as an int simply widens to long.
        stmt.bindLong(2, entity.getShowId());
        if (entity.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTitle());
        }
        if (entity.getEpisodeTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getEpisodeTitle());
        }
        if (entity.getCid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getCid());
        }
        // The converter turns the category list into text. When it yields null, the column gets
        // NULL rather than an empty string, and reading it back hands that NULL to toStringList.
        final String _tmp = getConverters(EpgDaoImpl.this).fromStringList(entity.getCategoryList());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = getConverters(EpgDaoImpl.this).fromIntegerList(entity.getCategoryIds());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // Start and end are stored as raw longs. Every query in this class compares them
        // numerically with caller-supplied times, so stored times and query arguments must use the
        // same unit and origin.
        stmt.bindLong(8, entity.getStart());
        stmt.bindLong(9, entity.getEnd());
        if (entity.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getDescription());
        }
        stmt.bindLong(11, entity.getYear());
        if (entity.getCountry() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getCountry());
        }
        if (entity.getCredits() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getCredits());
        }
        // Booleans are stored as 1 or 0. Readers decode them with != 0, so any nonzero value
        // written by other code would also read back as true.
        final int _tmp_2 = entity.isBlackout() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        if (entity.getImageToken() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getImageToken());
        }
        final String _tmp_3 = getConverters(EpgDaoImpl.this).fromStringList(entity.getGenresList());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        // isDalnoVikEligible and isRecordingEligible land in columns `ser_e` and `r_e`, at
        // positions 17 and 18, each as 1 or 0.
        final int _tmp_4 = entity.isDalnoVikEligible() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5 = entity.isRecordingEligible() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        // getSeriesId is written to `ts_id` at position 19. The readers fetch it back with getInt.
        stmt.bindLong(19, entity.getSeriesId());
        if (entity.getFsk() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getFsk());
        }
        // Episode and season are nullable Integers. Binding NULL when they are absent keeps an
        // unknown episode distinct from episode 0, and the readers preserve that difference with
        // an isNull check.
        if (entity.getEpisode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, entity.getEpisode());
        }
        if (entity.getSeason() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, entity.getSeason());
        }
        final int _tmp_6 = entity.isHiddenUnlessRecording() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        final int _tmp_7 = entity.isContinueWatching() ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        // Cast and crew each go through their own converter, into `cast` and `crew` at positions
        // 25 and 26. As with the other lists, a null result is stored as NULL.
        final String _tmp_8 = getConverters(EpgDaoImpl.this).fromCastList(entity.getCast());
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
        final String _tmp_9 = getConverters(EpgDaoImpl.this).fromCrewList(entity.getCrew());
        if (_tmp_9 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_9);
        }
        // getReplayUntil and getRecordingUntil are written as plain longs to `ry_u` and `rg_u`.
        // Neither has a null case.
        stmt.bindLong(27, entity.getReplayUntil());
        stmt.bindLong(28, entity.getRecordingUntil());
        final int _tmp_10 = entity.isYouthProtectionRequired() ? 1 : 0;
        stmt.bindLong(29, _tmp_10);
        // Connected content fills the last column, `cc` at position 30. That completes the thirty
        // placeholders declared in createQuery.
        final String _tmp_11 = getConverters(EpgDaoImpl.this).fromConnectedContentList(entity.getConnectedContent());
        if (_tmp_11 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_11);
        }
      }
    };
    // The deletion adapter is created but never kept or used.
    new androidx.room.EntityDeletionOrUpdateAdapter<EpgEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `epg` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpgEntity entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
      }
    };
    // The update adapter binds the same thirty values in the same order as the insert adapter. It
    // then binds the id once more as position 31 for the WHERE clause. Any change to the column
    // list has to be mirrored in both adapters.
    this.__updateAdapterOfEpgEntity = new androidx.room.EntityDeletionOrUpdateAdapter<EpgEntity>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, new values that break a constraint make SQLite abandon the
        // statement, undo its changes and raise an error. When no row has the given `_id`, nothing
        // is changed and no error is raised. SET `_id` = ? writes back the same id that the WHERE
        // clause matches, so the key never moves.
        return "UPDATE OR ABORT `epg` SET `_id` = ?,`show_id` = ?,`title` = ?,`episode_title` = ?,`cid` = ?,`category_list` = ?,`category_ids` = ?,`start` = ?,`end` = ?,`description` = ?,`year` = ?,`country` = ?,`credits` = ?,`isBlackout` = ?,`i_t` = ?,`genres_list` = ?,`ser_e` = ?,`r_e` = ?,`ts_id` = ?,`yp_r` = ?,`e_no` = ?,`s_no` = ?,`hide_unless_recording` = ?,`cw` = ?,`cast` = ?,`crew` = ?,`ry_u` = ?,`rg_u` = ?,`yp_req` = ?,`cc` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpgEntity entity) {
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
        stmt.bindLong(2, entity.getShowId());
        if (entity.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getTitle());
        }
        if (entity.getEpisodeTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getEpisodeTitle());
        }
        if (entity.getCid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getCid());
        }
        final String _tmp = getConverters(EpgDaoImpl.this).fromStringList(entity.getCategoryList());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = getConverters(EpgDaoImpl.this).fromIntegerList(entity.getCategoryIds());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, entity.getStart());
        stmt.bindLong(9, entity.getEnd());
        if (entity.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getDescription());
        }
        stmt.bindLong(11, entity.getYear());
        if (entity.getCountry() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, entity.getCountry());
        }
        if (entity.getCredits() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, entity.getCredits());
        }
        final int _tmp_2 = entity.isBlackout() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        if (entity.getImageToken() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getImageToken());
        }
        final String _tmp_3 = getConverters(EpgDaoImpl.this).fromStringList(entity.getGenresList());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        final int _tmp_4 = entity.isDalnoVikEligible() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5 = entity.isRecordingEligible() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        stmt.bindLong(19, entity.getSeriesId());
        if (entity.getFsk() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getFsk());
        }
        if (entity.getEpisode() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, entity.getEpisode());
        }
        if (entity.getSeason() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, entity.getSeason());
        }
        final int _tmp_6 = entity.isHiddenUnlessRecording() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        final int _tmp_7 = entity.isContinueWatching() ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        final String _tmp_8 = getConverters(EpgDaoImpl.this).fromCastList(entity.getCast());
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
        final String _tmp_9 = getConverters(EpgDaoImpl.this).fromCrewList(entity.getCrew());
        if (_tmp_9 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_9);
        }
        stmt.bindLong(27, entity.getReplayUntil());
        stmt.bindLong(28, entity.getRecordingUntil());
        final int _tmp_10 = entity.isYouthProtectionRequired() ? 1 : 0;
        stmt.bindLong(29, _tmp_10);
        final String _tmp_11 = getConverters(EpgDaoImpl.this).fromConnectedContentList(entity.getConnectedContent());
        if (_tmp_11 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_11);
        }
        // Position 31 is the WHERE key. With a null id it binds NULL, and `_id` = NULL is never
        // true in SQL, so the update then touches no row.
        if (entity.getId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, entity.getId());
        }
      }
    };
    // DELETE FROM epg carries no condition and removes every row in the table. Statements compiled
    // from this SQL take no arguments.
    this.__preparedStmtOfDeleteAllShows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM epg";
      }
    };
    this.__preparedStmtOfDeleteShowsBefore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strictly less-than. With a cut-off of 1000, a row ending at 999 is
        // removed, while a row ending exactly at 1000 stays.
        return "DELETE FROM epg WHERE `end` < ?";
      }
    };
  }

  /**
   * Inserts every show in one transaction, so a failure part-way through rolls back the rows
   * already written in this call. The result holds one row id per input show, in the input order.
   * An empty list inserts nothing.
   */
  @Override
  public Long[] toLongArray(final List<? extends EpgEntity> shows) {
    // The database asserts that this blocking call is not made from inside a suspending
    // transaction before the call opens its own transaction.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Each element is the row id SQLite assigned to the inserted row. Under OR REPLACE, an
      // overwritten show gets the id of its newly inserted row.
      final Long[] _result = this.__insertionAdapterOfEpgEntity.insertAndReturnIdsArrayBox(shows);
      // Marking success before endTransaction is what makes the finally block commit. If the
      // insert throws, this line is skipped and endTransaction rolls back.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Runs a single-row update inside a transaction. handle returns the number of rows changed, but
   * that count is dropped here, so a caller cannot tell whether a matching row existed.
   */
  @Override
  public void update(final EpgEntity show) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__updateAdapterOfEpgEntity.handle(show);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Removes all rows in one transaction. The Flowable and Observable queries watching `epg` are
   * then invalidated and re-run, emitting empty or refreshed lists.
   */
  @Override
  public void deleteAllShows() {
    this.__db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in the finally block
    // after the transaction ends. It is handed back even when the delete throws, so the next
    // caller can reuse it.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllShows.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteAllShows.release(_stmt);
    }
  }

  /**
   * Removes rows whose `end` falls strictly before endAt and returns how many were deleted. For
   * rows ending at 500, 999 and 1000 with endAt 1000, it deletes two and returns 2.
   */
  @Override
  public int deleteShowsBefore(final long endAt) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteShowsBefore.acquire();
    int _argIndex = 1;
    // The cut-off is bound to the shared statement's only placeholder before the transaction
    // opens. Each call rebinds it, so a value from an earlier call never carries over.
    _stmt.bindLong(_argIndex, endAt);
    this.__db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteShowsBefore.release(_stmt);
    }
  }

  /**
   * Runs the parent class's replaceShows with the same arguments inside one transaction. Every
   * database step it takes commits together, or rolls back together if it throws. Its Long[]
   * result is passed through unchanged.
   */
  @Override
  public Long[] replaceShows(final List<String> cids, final long start, final long end,
      final List<EpgEntity> shows) {
    this.__db.beginTransaction();
    try {
      // Because the transaction is already open, the writes made by the parent's logic join it.
      // Readers therefore never observe a state halfway through the replacement.
      final Long[] _result = super.replaceShows(cids, start, end, shows);
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Deletes rows of the listed cids whose start, or whose end, lies strictly inside the open range
   * (start, end). With a window of 100..200, a row 150..250 goes (its start is inside) and a row
   * 50..150 goes (its end is inside). A row exactly 100..200 stays, and so does a row 50..250,
   * because neither of its edges is strictly inside.
   */
  @Override
  public void deleteShowsForChannels(final List<String> cids, final long start, final long end) {
    this.__db.assertNotSuspendingTransaction();
    // The SQL is assembled per call because the IN list needs one placeholder per cid. A fixed
    // statement cannot carry a variable number of arguments.
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM epg WHERE (cid IN (");
    final int _inputSize = cids.size();
    // Appends as many comma-separated ? marks as there are cids. For three cids the text reads cid
    // IN (?,?,?). With an empty list, SQLite accepts IN () and matches no row, so nothing is
    // deleted.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND ((");
    _stringBuilder.append("start");
    _stringBuilder.append(" > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("start");
    _stringBuilder.append(" < ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append(" OR (");
    // `end` is back-quoted because END is an SQL keyword. `start` is not a keyword and is appended
    // bare.
    _stringBuilder.append("`end`");
    _stringBuilder.append(" > ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("`end`");
    _stringBuilder.append(" < ");
    _stringBuilder.append("?");
    _stringBuilder.append(")))");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled directly on the database, not taken from a pool, because its
    // placeholder count changes with cids.size().
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    // Cids fill positions 1 through n in list order. A null entry binds NULL, and NULL never
    // matches inside IN, so a null cid deletes nothing.
    for (String _item : cids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The four window bounds follow the cids. With n = 3, start goes to 4, end to 5, start again
    // to 6 and end again to 7, matching the order of the ? marks in the built SQL.
    _argIndex = 1 + _inputSize;
    _stmt.bindLong(_argIndex, start);
    _argIndex = 2 + _inputSize;
    _stmt.bindLong(_argIndex, end);
    _argIndex = 3 + _inputSize;
    _stmt.bindLong(_argIndex, start);
    _argIndex = 4 + _inputSize;
    _stmt.bindLong(_argIndex, end);
    // Only the execution runs inside the transaction. A failure rolls back any rows deleted so
    // far, leaving the table as it was.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Looks up one show by both show id and cid and returns a Maybe. The Maybe emits the entity if a
   * row exists and completes empty otherwise. Nothing touches the database until the Maybe is
   * subscribed.
   */
  @Override
  public Maybe<EpgEntity> findShow(final long showId, final String cid) {
    // `==` is SQLite's equality operator, the same as `=`. A null cid binds NULL, and cid == NULL
    // is never true, so a null cid always gives an empty result.
    final String _sql = "SELECT * FROM epg WHERE show_id == ? AND cid == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, showId);
    _argIndex = 2;
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    // Maybe.fromCallable runs the callable on each subscription. When the callable returns null,
    // the Maybe completes without a value instead of signalling an error, which is how "no such
    // show" reaches subscribers.
    return Maybe.fromCallable(new Callable<EpgEntity>() {
      @Override
      public EpgEntity call() throws Exception {
        // Opens a cursor on the bound query without copying it and without a cancellation signal.
        // The cursor is read in place and closed in the finally block.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run. If the table lacks any of the
          // thirty names, getColumnIndexOrThrow throws, so a schema that drops or renames a column
          // fails loudly here instead of returning wrong fields.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfShowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfEpisodeTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfCid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfCategoryList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
          final int _cursorIndexOfCategoryIds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
          final int _cursorIndexOfStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfCountry = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCredits = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
          final int _cursorIndexOfIsBlackout = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackout");
          final int _cursorIndexOfImageToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "i_t");
          final int _cursorIndexOfGenresList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "genres_list");
          final int _cursorIndexOfIsDalnoVikEligible = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ser_e");
          final int _cursorIndexOfIsRecordingEligible = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "r_e");
          final int _cursorIndexOfSeriesId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ts_id");
          final int _cursorIndexOfFsk = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yp_r");
          final int _cursorIndexOfEpisode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "e_no");
          final int _cursorIndexOfSeason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "s_no");
          final int _cursorIndexOfIsHiddenUnlessRecording = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
          final int _cursorIndexOfIsContinueWatching = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cw");
          final int _cursorIndexOfCast = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
          final int _cursorIndexOfCrew = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
          final int _cursorIndexOfReplayUntil = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ry_u");
          final int _cursorIndexOfRecordingUntil = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rg_u");
          final int _cursorIndexOfYouthProtectionRequired = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yp_req");
          final int _cursorIndexOfConnectedContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          final EpgEntity _result;
          // Only the first row is read. The SQL has no ORDER BY, so when several rows share this
          // show id and cid, the query itself does not fix which one comes back.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpEpisodeTitle;
            _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            final String _tmpCid;
            _tmpCid = _cursor.getString(_cursorIndexOfCid);
            final List<String> _tmpCategoryList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategoryList);
            // The text from `category_list` goes back through toStringList. A stored NULL reaches
            // the converter as null, and whatever it returns for null becomes the entity's
            // category list.
            _tmpCategoryList = getConverters(EpgDaoImpl.this).toStringList(_tmp);
            final List<Integer> _tmpCategoryIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
            _tmpCategoryIds = getConverters(EpgDaoImpl.this).toIntegerList(_tmp_1);
            final long _tmpStart;
            _tmpStart = _cursor.getLong(_cursorIndexOfStart);
            final long _tmpEnd;
            _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCredits;
            _tmpCredits = _cursor.getString(_cursorIndexOfCredits);
            final boolean _tmpIsBlackout;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackout);
            _tmpIsBlackout = _tmp_2 != 0;
            final String _tmpImageToken;
            _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
            final List<String> _tmpGenresList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
            _tmpGenresList = getConverters(EpgDaoImpl.this).toStringList(_tmp_3);
            final boolean _tmpIsDalnoVikEligible;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDalnoVikEligible);
            _tmpIsDalnoVikEligible = _tmp_4 != 0;
            final boolean _tmpIsRecordingEligible;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecordingEligible);
            _tmpIsRecordingEligible = _tmp_5 != 0;
            final int _tmpSeriesId;
            _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            final String _tmpFsk;
            _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
            final Integer _tmpEpisode;
            // getInt cannot represent NULL. The isNull check keeps a missing episode or season as
            // null in the entity instead of turning it into a number.
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpEpisode = null;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            }
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final boolean _tmpIsHiddenUnlessRecording;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsHiddenUnlessRecording);
            _tmpIsHiddenUnlessRecording = _tmp_6 != 0;
            final boolean _tmpIsContinueWatching;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsContinueWatching);
            _tmpIsContinueWatching = _tmp_7 != 0;
            final List<CastPerson> _tmpCast;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCast);
            _tmpCast = getConverters(EpgDaoImpl.this).toCastList(_tmp_8);
            final List<CrewPerson> _tmpCrew;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfCrew);
            _tmpCrew = getConverters(EpgDaoImpl.this).toCrewList(_tmp_9);
            final long _tmpReplayUntil;
            _tmpReplayUntil = _cursor.getLong(_cursorIndexOfReplayUntil);
            final long _tmpRecordingUntil;
            _tmpRecordingUntil = _cursor.getLong(_cursorIndexOfRecordingUntil);
            final boolean _tmpYouthProtectionRequired;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfYouthProtectionRequired);
            _tmpYouthProtectionRequired = _tmp_10 != 0;
            final List<ConnectedContent> _tmpConnectedContent;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfConnectedContent);
            _tmpConnectedContent = getConverters(EpgDaoImpl.this).toConnectedContentList(_tmp_11);
            // Arguments are passed in the exact order of EpgEntity's constructor parameters.
            // Reordering or adding a constructor parameter means updating every one of the six
            // read paths in this class.
            _result = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStart,_tmpEnd,_tmpDescription,_tmpYear,_tmpCountry,_tmpCredits,_tmpIsBlackout,_tmpImageToken,_tmpGenresList,_tmpIsDalnoVikEligible,_tmpIsRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpIsHiddenUnlessRecording,_tmpIsContinueWatching,_tmpCast,_tmpCrew,_tmpReplayUntil,_tmpRecordingUntil,_tmpYouthProtectionRequired,_tmpConnectedContent);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when mapping throws. The pooled statement
          // is not released here because a later subscription may run the same callable again.
          _cursor.close();
        }
      }

      // The bound query is returned to the pool only when this callable is garbage collected.
      // Until then it stays bound, so every re-run of the callable reuses the same arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every show, across all cids, that is running at the given time, with both bounds strict.
   * For time 100, a show 90..110 is included, a show 100..120 is excluded because its start is not
   * below 100, and a show 80..100 is excluded because its end is not above 100.
   */
  @Override
  public io.reactivex.Flowable<List<EpgEntity>> getShowsAt(final long time) {
    final String _sql = "SELECT * FROM epg WHERE (start < ? AND `end` > ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    // RxRoom.createFlowable runs the callable on subscription and again each time the `epg` table
    // is reported changed. Inserts, updates and deletes through this DAO therefore push a fresh
    // list to subscribers without another call.
    return RxRoom.createFlowable(__db, new String[]{"epg"}, new Callable<List<EpgEntity>>() {
      @Override
      public List<EpgEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfShowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfEpisodeTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfCid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfCategoryList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
          final int _cursorIndexOfCategoryIds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
          final int _cursorIndexOfStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfCountry = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCredits = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
          final int _cursorIndexOfIsBlackout = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackout");
          final int _cursorIndexOfImageToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "i_t");
          final int _cursorIndexOfGenresList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "genres_list");
          final int _cursorIndexOfIsDalnoVikEligible = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ser_e");
          final int _cursorIndexOfIsRecordingEligible = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "r_e");
          final int _cursorIndexOfSeriesId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ts_id");
          final int _cursorIndexOfFsk = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yp_r");
          final int _cursorIndexOfEpisode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "e_no");
          final int _cursorIndexOfSeason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "s_no");
          final int _cursorIndexOfIsHiddenUnlessRecording = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
          final int _cursorIndexOfIsContinueWatching = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cw");
          final int _cursorIndexOfCast = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
          final int _cursorIndexOfCrew = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
          final int _cursorIndexOfReplayUntil = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ry_u");
          final int _cursorIndexOfRecordingUntil = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rg_u");
          final int _cursorIndexOfYouthProtectionRequired = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yp_req");
          final int _cursorIndexOfConnectedContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          // The list is pre-sized to the cursor's row count. An empty result yields an empty list,
          // never null.
          final List<EpgEntity> _result = new ArrayList<EpgEntity>(_cursor.getCount());
          // moveToNext walks every row from before the first. Each row becomes one EpgEntity,
          // appended in the order the query returns them, which this SQL does not fix.
          while(_cursor.moveToNext()) {
            final EpgEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpEpisodeTitle;
            _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            final String _tmpCid;
            _tmpCid = _cursor.getString(_cursorIndexOfCid);
            final List<String> _tmpCategoryList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategoryList);
            _tmpCategoryList = getConverters(EpgDaoImpl.this).toStringList(_tmp);
            final List<Integer> _tmpCategoryIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
            _tmpCategoryIds = getConverters(EpgDaoImpl.this).toIntegerList(_tmp_1);
            final long _tmpStart;
            _tmpStart = _cursor.getLong(_cursorIndexOfStart);
            final long _tmpEnd;
            _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCredits;
            _tmpCredits = _cursor.getString(_cursorIndexOfCredits);
            final boolean _tmpIsBlackout;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackout);
            _tmpIsBlackout = _tmp_2 != 0;
            final String _tmpImageToken;
            _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
            final List<String> _tmpGenresList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
            _tmpGenresList = getConverters(EpgDaoImpl.this).toStringList(_tmp_3);
            final boolean _tmpIsDalnoVikEligible;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDalnoVikEligible);
            _tmpIsDalnoVikEligible = _tmp_4 != 0;
            final boolean _tmpIsRecordingEligible;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecordingEligible);
            _tmpIsRecordingEligible = _tmp_5 != 0;
            final int _tmpSeriesId;
            _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            final String _tmpFsk;
            _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
            final Integer _tmpEpisode;
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpEpisode = null;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            }
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final boolean _tmpIsHiddenUnlessRecording;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsHiddenUnlessRecording);
            _tmpIsHiddenUnlessRecording = _tmp_6 != 0;
            final boolean _tmpIsContinueWatching;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsContinueWatching);
            _tmpIsContinueWatching = _tmp_7 != 0;
            final List<CastPerson> _tmpCast;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCast);
            _tmpCast = getConverters(EpgDaoImpl.this).toCastList(_tmp_8);
            final List<CrewPerson> _tmpCrew;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfCrew);
            _tmpCrew = getConverters(EpgDaoImpl.this).toCrewList(_tmp_9);
            final long _tmpReplayUntil;
            _tmpReplayUntil = _cursor.getLong(_cursorIndexOfReplayUntil);
            final long _tmpRecordingUntil;
            _tmpRecordingUntil = _cursor.getLong(_cursorIndexOfRecordingUntil);
            final boolean _tmpYouthProtectionRequired;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfYouthProtectionRequired);
            _tmpYouthProtectionRequired = _tmp_10 != 0;
            final List<ConnectedContent> _tmpConnectedContent;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfConnectedContent);
            _tmpConnectedContent = getConverters(EpgDaoImpl.this).toConnectedContentList(_tmp_11);
            // Built from the same thirty values and in the same constructor order as in findShow.
            // The two mappings must stay in step whenever EpgEntity changes.
            _item = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStart,_tmpEnd,_tmpDescription,_tmpYear,_tmpCountry,_tmpCredits,_tmpIsBlackout,_tmpImageToken,_tmpGenresList,_tmpIsDalnoVikEligible,_tmpIsRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpIsHiddenUnlessRecording,_tmpIsContinueWatching,_tmpCast,_tmpCrew,_tmpReplayUntil,_tmpRecordingUntil,_tmpYouthProtectionRequired,_tmpConnectedContent);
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
   * Returns, ordered by start ascending, the shows of the given cids whose time span crosses the
   * open window (since, till). The query runs synchronously on the caller's thread. For since 100
   * and till 200, shows 150..250 and 50..120 match, while 200..300 and 50..100 do not. A show
   * 50..250 satisfies both OR branches and is returned once.
   */
  @Override
  public List<EpgEntity> getShowsForChannels(final List<String> cids, final long since,
      final long till) {
    StringBuilder _stringBuilder = androidx.room.util.StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM epg WHERE cid IN(");
    final int _inputSize = cids.size();
    // One placeholder per cid, as in deleteShowsForChannels. An empty cids list becomes IN (),
    // which SQLite evaluates as false, so the result is an empty list.
    androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND ((");
    _stringBuilder.append("start");
    _stringBuilder.append(" < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("`end`");
    _stringBuilder.append(" > ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    _stringBuilder.append(" OR (");
    _stringBuilder.append("start");
    _stringBuilder.append(" < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("`end`");
    _stringBuilder.append(" > ");
    _stringBuilder.append("?");
    _stringBuilder.append(")) ORDER BY ");
    _stringBuilder.append("start");
    _stringBuilder.append(" ASC");
    final String _sql = _stringBuilder.toString();
    // The pooled query has to be acquired with the total argument count. Here that is n cid slots
    // plus four time bounds; two cids means six arguments.
    final int _argCount = 4 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : cids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The bound order is till, since, since, till, matching the SQL (start < ? AND `end` > ?) OR
    // (start < ? AND `end` > ?). With n = 2, till takes positions 3 and 6 and since takes 4 and 5.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, till);
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, since);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, since);
    _argIndex = 4 + _inputSize;
    _statement.bindLong(_argIndex, till);
    // The check runs just before the cursor opens. Binding above only fills the pooled query
    // object and does not touch the database.
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfShowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfEpisodeTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
      final int _cursorIndexOfCid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
      final int _cursorIndexOfCategoryList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
      final int _cursorIndexOfCategoryIds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
      final int _cursorIndexOfStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start");
      final int _cursorIndexOfEnd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end");
      final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfCountry = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCredits = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
      final int _cursorIndexOfIsBlackout = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackout");
      final int _cursorIndexOfImageToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "i_t");
      final int _cursorIndexOfGenresList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "genres_list");
      final int _cursorIndexOfIsDalnoVikEligible = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ser_e");
      final int _cursorIndexOfIsRecordingEligible = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "r_e");
      final int _cursorIndexOfSeriesId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ts_id");
      final int _cursorIndexOfFsk = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yp_r");
      final int _cursorIndexOfEpisode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "e_no");
      final int _cursorIndexOfSeason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "s_no");
      final int _cursorIndexOfIsHiddenUnlessRecording = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
      final int _cursorIndexOfIsContinueWatching = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cw");
      final int _cursorIndexOfCast = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
      final int _cursorIndexOfCrew = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
      final int _cursorIndexOfReplayUntil = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ry_u");
      final int _cursorIndexOfRecordingUntil = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rg_u");
      final int _cursorIndexOfYouthProtectionRequired = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yp_req");
      final int _cursorIndexOfConnectedContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
      final List<EpgEntity> _result = new ArrayList<EpgEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EpgEntity _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final long _tmpShowId;
        _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpEpisodeTitle;
        _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
        final String _tmpCid;
        _tmpCid = _cursor.getString(_cursorIndexOfCid);
        final List<String> _tmpCategoryList;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCategoryList);
        // The converters are reached through the field directly here. It is the same instance
        // getConverters returns to the anonymous callables, so decoding is identical across all
        // read paths.
        _tmpCategoryList = __converters.toStringList(_tmp);
        final List<Integer> _tmpCategoryIds;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
        _tmpCategoryIds = __converters.toIntegerList(_tmp_1);
        final long _tmpStart;
        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
        final long _tmpEnd;
        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpCredits;
        _tmpCredits = _cursor.getString(_cursorIndexOfCredits);
        final boolean _tmpIsBlackout;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackout);
        _tmpIsBlackout = _tmp_2 != 0;
        final String _tmpImageToken;
        _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
        final List<String> _tmpGenresList;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
        _tmpGenresList = __converters.toStringList(_tmp_3);
        final boolean _tmpIsDalnoVikEligible;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDalnoVikEligible);
        _tmpIsDalnoVikEligible = _tmp_4 != 0;
        final boolean _tmpIsRecordingEligible;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecordingEligible);
        _tmpIsRecordingEligible = _tmp_5 != 0;
        final int _tmpSeriesId;
        _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
        final String _tmpFsk;
        _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
        final Integer _tmpEpisode;
        if (_cursor.isNull(_cursorIndexOfEpisode)) {
          _tmpEpisode = null;
        } else {
          _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
        }
        final Integer _tmpSeason;
        if (_cursor.isNull(_cursorIndexOfSeason)) {
          _tmpSeason = null;
        } else {
          _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
        }
        final boolean _tmpIsHiddenUnlessRecording;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsHiddenUnlessRecording);
        _tmpIsHiddenUnlessRecording = _tmp_6 != 0;
        final boolean _tmpIsContinueWatching;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsContinueWatching);
        _tmpIsContinueWatching = _tmp_7 != 0;
        final List<CastPerson> _tmpCast;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfCast);
        _tmpCast = __converters.toCastList(_tmp_8);
        final List<CrewPerson> _tmpCrew;
        final String _tmp_9;
        _tmp_9 = _cursor.getString(_cursorIndexOfCrew);
        _tmpCrew = __converters.toCrewList(_tmp_9);
        final long _tmpReplayUntil;
        _tmpReplayUntil = _cursor.getLong(_cursorIndexOfReplayUntil);
        final long _tmpRecordingUntil;
        _tmpRecordingUntil = _cursor.getLong(_cursorIndexOfRecordingUntil);
        final boolean _tmpYouthProtectionRequired;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfYouthProtectionRequired);
        _tmpYouthProtectionRequired = _tmp_10 != 0;
        final List<ConnectedContent> _tmpConnectedContent;
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfConnectedContent);
        _tmpConnectedContent = __converters.toConnectedContentList(_tmp_11);
        _item_1 = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStart,_tmpEnd,_tmpDescription,_tmpYear,_tmpCountry,_tmpCredits,_tmpIsBlackout,_tmpImageToken,_tmpGenresList,_tmpIsDalnoVikEligible,_tmpIsRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpIsHiddenUnlessRecording,_tmpIsContinueWatching,_tmpCast,_tmpCrew,_tmpReplayUntil,_tmpRecordingUntil,_tmpYouthProtectionRequired,_tmpConnectedContent);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Unlike the deferred queries, this one runs exactly once. Both the cursor and the pooled
      // query are therefore freed in the finally block, even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits, once per subscription, all shows of one cid starting at or after `since`, in ascending
   * start order. A show starting exactly at `since` is included. When no row matches, or the cid
   * is null, the list is empty, since cid == NULL never matches.
   */
  @Override
  public io.reactivex.Single<List<EpgEntity>> getFutureShows(final String cid, final long since) {
    final String _sql = "SELECT * FROM epg WHERE cid == ? AND start >= ? ORDER BY start ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, since);
    // Single.fromCallable runs the query each time it is subscribed and emits a single list. It
    // does not watch the table, so later changes reach the caller only through a new subscription.
    return io.reactivex.Single.fromCallable(new Callable<List<EpgEntity>>() {
      @Override
      public List<EpgEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfShowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfEpisodeTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfCid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfCategoryList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
          final int _cursorIndexOfCategoryIds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
          final int _cursorIndexOfStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfCountry = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCredits = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
          final int _cursorIndexOfIsBlackout = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackout");
          final int _cursorIndexOfImageToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "i_t");
          final int _cursorIndexOfGenresList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "genres_list");
          final int _cursorIndexOfIsDalnoVikEligible = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ser_e");
          final int _cursorIndexOfIsRecordingEligible = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "r_e");
          final int _cursorIndexOfSeriesId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ts_id");
          final int _cursorIndexOfFsk = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yp_r");
          final int _cursorIndexOfEpisode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "e_no");
          final int _cursorIndexOfSeason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "s_no");
          final int _cursorIndexOfIsHiddenUnlessRecording = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
          final int _cursorIndexOfIsContinueWatching = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cw");
          final int _cursorIndexOfCast = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
          final int _cursorIndexOfCrew = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
          final int _cursorIndexOfReplayUntil = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ry_u");
          final int _cursorIndexOfRecordingUntil = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rg_u");
          final int _cursorIndexOfYouthProtectionRequired = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yp_req");
          final int _cursorIndexOfConnectedContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          final List<EpgEntity> _result = new ArrayList<EpgEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpgEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpEpisodeTitle;
            _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            final String _tmpCid;
            _tmpCid = _cursor.getString(_cursorIndexOfCid);
            final List<String> _tmpCategoryList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategoryList);
            _tmpCategoryList = getConverters(EpgDaoImpl.this).toStringList(_tmp);
            final List<Integer> _tmpCategoryIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
            _tmpCategoryIds = getConverters(EpgDaoImpl.this).toIntegerList(_tmp_1);
            final long _tmpStart;
            _tmpStart = _cursor.getLong(_cursorIndexOfStart);
            final long _tmpEnd;
            _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCredits;
            _tmpCredits = _cursor.getString(_cursorIndexOfCredits);
            final boolean _tmpIsBlackout;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackout);
            _tmpIsBlackout = _tmp_2 != 0;
            final String _tmpImageToken;
            _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
            final List<String> _tmpGenresList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
            _tmpGenresList = getConverters(EpgDaoImpl.this).toStringList(_tmp_3);
            final boolean _tmpIsDalnoVikEligible;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDalnoVikEligible);
            _tmpIsDalnoVikEligible = _tmp_4 != 0;
            final boolean _tmpIsRecordingEligible;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecordingEligible);
            _tmpIsRecordingEligible = _tmp_5 != 0;
            final int _tmpSeriesId;
            _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            final String _tmpFsk;
            _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
            final Integer _tmpEpisode;
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpEpisode = null;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            }
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final boolean _tmpIsHiddenUnlessRecording;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsHiddenUnlessRecording);
            _tmpIsHiddenUnlessRecording = _tmp_6 != 0;
            final boolean _tmpIsContinueWatching;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsContinueWatching);
            _tmpIsContinueWatching = _tmp_7 != 0;
            final List<CastPerson> _tmpCast;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCast);
            _tmpCast = getConverters(EpgDaoImpl.this).toCastList(_tmp_8);
            final List<CrewPerson> _tmpCrew;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfCrew);
            _tmpCrew = getConverters(EpgDaoImpl.this).toCrewList(_tmp_9);
            final long _tmpReplayUntil;
            _tmpReplayUntil = _cursor.getLong(_cursorIndexOfReplayUntil);
            final long _tmpRecordingUntil;
            _tmpRecordingUntil = _cursor.getLong(_cursorIndexOfRecordingUntil);
            final boolean _tmpYouthProtectionRequired;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfYouthProtectionRequired);
            _tmpYouthProtectionRequired = _tmp_10 != 0;
            final List<ConnectedContent> _tmpConnectedContent;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfConnectedContent);
            _tmpConnectedContent = getConverters(EpgDaoImpl.this).toConnectedContentList(_tmp_11);
            _item = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStart,_tmpEnd,_tmpDescription,_tmpYear,_tmpCountry,_tmpCredits,_tmpIsBlackout,_tmpImageToken,_tmpGenresList,_tmpIsDalnoVikEligible,_tmpIsRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpIsHiddenUnlessRecording,_tmpIsContinueWatching,_tmpCast,_tmpCrew,_tmpReplayUntil,_tmpRecordingUntil,_tmpYouthProtectionRequired,_tmpConnectedContent);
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
   * Finds, for one cid, the show that finished at or before `time` and started latest. With shows
   * 10..11, 11..12 and 12..13 and time 12, it returns 11..12. The show running at 12 is never a
   * candidate, because its end of 13 is above 12.
   */
  @Override
  public Maybe<EpgEntity> getPreviousShow(final String cid, final long time) {
    // ORDER BY start DESC with limit 1 leaves at most one row, the one with the greatest start
    // among those already ended. When no show has ended by `time`, the Maybe completes empty.
    final String _sql = "SELECT * FROM epg WHERE cid == ? AND `end` <= ? ORDER BY start DESC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    return Maybe.fromCallable(new Callable<EpgEntity>() {
      @Override
      public EpgEntity call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfShowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfEpisodeTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfCid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfCategoryList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
          final int _cursorIndexOfCategoryIds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
          final int _cursorIndexOfStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfCountry = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCredits = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
          final int _cursorIndexOfIsBlackout = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackout");
          final int _cursorIndexOfImageToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "i_t");
          final int _cursorIndexOfGenresList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "genres_list");
          final int _cursorIndexOfIsDalnoVikEligible = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ser_e");
          final int _cursorIndexOfIsRecordingEligible = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "r_e");
          final int _cursorIndexOfSeriesId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ts_id");
          final int _cursorIndexOfFsk = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yp_r");
          final int _cursorIndexOfEpisode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "e_no");
          final int _cursorIndexOfSeason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "s_no");
          final int _cursorIndexOfIsHiddenUnlessRecording = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
          final int _cursorIndexOfIsContinueWatching = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cw");
          final int _cursorIndexOfCast = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
          final int _cursorIndexOfCrew = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
          final int _cursorIndexOfReplayUntil = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ry_u");
          final int _cursorIndexOfRecordingUntil = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rg_u");
          final int _cursorIndexOfYouthProtectionRequired = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yp_req");
          final int _cursorIndexOfConnectedContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          final EpgEntity _result;
          // Given limit 1, moveToFirst sees either the single chosen row or nothing. Nothing
          // yields null, which the Maybe turns into an empty completion.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpEpisodeTitle;
            _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            final String _tmpCid;
            _tmpCid = _cursor.getString(_cursorIndexOfCid);
            final List<String> _tmpCategoryList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategoryList);
            _tmpCategoryList = getConverters(EpgDaoImpl.this).toStringList(_tmp);
            final List<Integer> _tmpCategoryIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
            _tmpCategoryIds = getConverters(EpgDaoImpl.this).toIntegerList(_tmp_1);
            final long _tmpStart;
            _tmpStart = _cursor.getLong(_cursorIndexOfStart);
            final long _tmpEnd;
            _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCredits;
            _tmpCredits = _cursor.getString(_cursorIndexOfCredits);
            final boolean _tmpIsBlackout;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackout);
            _tmpIsBlackout = _tmp_2 != 0;
            final String _tmpImageToken;
            _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
            final List<String> _tmpGenresList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
            _tmpGenresList = getConverters(EpgDaoImpl.this).toStringList(_tmp_3);
            final boolean _tmpIsDalnoVikEligible;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDalnoVikEligible);
            _tmpIsDalnoVikEligible = _tmp_4 != 0;
            final boolean _tmpIsRecordingEligible;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecordingEligible);
            _tmpIsRecordingEligible = _tmp_5 != 0;
            final int _tmpSeriesId;
            _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            final String _tmpFsk;
            _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
            final Integer _tmpEpisode;
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpEpisode = null;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            }
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final boolean _tmpIsHiddenUnlessRecording;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsHiddenUnlessRecording);
            _tmpIsHiddenUnlessRecording = _tmp_6 != 0;
            final boolean _tmpIsContinueWatching;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsContinueWatching);
            _tmpIsContinueWatching = _tmp_7 != 0;
            final List<CastPerson> _tmpCast;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCast);
            _tmpCast = getConverters(EpgDaoImpl.this).toCastList(_tmp_8);
            final List<CrewPerson> _tmpCrew;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfCrew);
            _tmpCrew = getConverters(EpgDaoImpl.this).toCrewList(_tmp_9);
            final long _tmpReplayUntil;
            _tmpReplayUntil = _cursor.getLong(_cursorIndexOfReplayUntil);
            final long _tmpRecordingUntil;
            _tmpRecordingUntil = _cursor.getLong(_cursorIndexOfRecordingUntil);
            final boolean _tmpYouthProtectionRequired;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfYouthProtectionRequired);
            _tmpYouthProtectionRequired = _tmp_10 != 0;
            final List<ConnectedContent> _tmpConnectedContent;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfConnectedContent);
            _tmpConnectedContent = getConverters(EpgDaoImpl.this).toConnectedContentList(_tmp_11);
            _result = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStart,_tmpEnd,_tmpDescription,_tmpYear,_tmpCountry,_tmpCredits,_tmpIsBlackout,_tmpImageToken,_tmpGenresList,_tmpIsDalnoVikEligible,_tmpIsRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpIsHiddenUnlessRecording,_tmpIsContinueWatching,_tmpCast,_tmpCrew,_tmpReplayUntil,_tmpRecordingUntil,_tmpYouthProtectionRequired,_tmpConnectedContent);
          } else {
            _result = null;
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
   * Emits, for one cid, the shows whose span includes `time`, with both ends inclusive. At a
   * handover time it can return two rows. With shows 10..12 and 12..14 and time 12, both match,
   * since 12 <= 12 and 12 >= 12.
   */
  @Override
  public io.reactivex.Observable<List<EpgEntity>> getShowAt(final String cid, final long time) {
    final String _sql = "SELECT * FROM epg WHERE (cid == ? AND start <= ? AND `end` >= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, time);
    _argIndex = 3;
    _statement.bindLong(_argIndex, time);
    // RxRoom.createObservable behaves like the Flowable in getShowsAt. It runs on subscription and
    // again after each change to `epg`, re-emitting the current list for this cid and time.
    return RxRoom.createObservable(__db, new String[]{"epg"}, new Callable<List<EpgEntity>>() {
      @Override
      public List<EpgEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfShowId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfEpisodeTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfCid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
          final int _cursorIndexOfCategoryList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
          final int _cursorIndexOfCategoryIds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
          final int _cursorIndexOfStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfYear = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfCountry = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCredits = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
          final int _cursorIndexOfIsBlackout = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackout");
          final int _cursorIndexOfImageToken = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "i_t");
          final int _cursorIndexOfGenresList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "genres_list");
          final int _cursorIndexOfIsDalnoVikEligible = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ser_e");
          final int _cursorIndexOfIsRecordingEligible = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "r_e");
          final int _cursorIndexOfSeriesId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ts_id");
          final int _cursorIndexOfFsk = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yp_r");
          final int _cursorIndexOfEpisode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "e_no");
          final int _cursorIndexOfSeason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "s_no");
          final int _cursorIndexOfIsHiddenUnlessRecording = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
          final int _cursorIndexOfIsContinueWatching = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cw");
          final int _cursorIndexOfCast = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
          final int _cursorIndexOfCrew = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "crew");
          final int _cursorIndexOfReplayUntil = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ry_u");
          final int _cursorIndexOfRecordingUntil = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rg_u");
          final int _cursorIndexOfYouthProtectionRequired = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "yp_req");
          final int _cursorIndexOfConnectedContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
          // Pre-sized from the cursor count. Zero matching shows produce an empty list rather than
          // no emission.
          final List<EpgEntity> _result = new ArrayList<EpgEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EpgEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpEpisodeTitle;
            _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
            final String _tmpCid;
            _tmpCid = _cursor.getString(_cursorIndexOfCid);
            final List<String> _tmpCategoryList;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCategoryList);
            _tmpCategoryList = getConverters(EpgDaoImpl.this).toStringList(_tmp);
            final List<Integer> _tmpCategoryIds;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
            _tmpCategoryIds = getConverters(EpgDaoImpl.this).toIntegerList(_tmp_1);
            final long _tmpStart;
            _tmpStart = _cursor.getLong(_cursorIndexOfStart);
            final long _tmpEnd;
            _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpCredits;
            _tmpCredits = _cursor.getString(_cursorIndexOfCredits);
            final boolean _tmpIsBlackout;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackout);
            _tmpIsBlackout = _tmp_2 != 0;
            final String _tmpImageToken;
            _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
            final List<String> _tmpGenresList;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
            _tmpGenresList = getConverters(EpgDaoImpl.this).toStringList(_tmp_3);
            final boolean _tmpIsDalnoVikEligible;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDalnoVikEligible);
            _tmpIsDalnoVikEligible = _tmp_4 != 0;
            final boolean _tmpIsRecordingEligible;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecordingEligible);
            _tmpIsRecordingEligible = _tmp_5 != 0;
            final int _tmpSeriesId;
            _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
            final String _tmpFsk;
            _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
            final Integer _tmpEpisode;
            if (_cursor.isNull(_cursorIndexOfEpisode)) {
              _tmpEpisode = null;
            } else {
              _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            }
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final boolean _tmpIsHiddenUnlessRecording;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsHiddenUnlessRecording);
            _tmpIsHiddenUnlessRecording = _tmp_6 != 0;
            final boolean _tmpIsContinueWatching;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsContinueWatching);
            _tmpIsContinueWatching = _tmp_7 != 0;
            final List<CastPerson> _tmpCast;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCast);
            _tmpCast = getConverters(EpgDaoImpl.this).toCastList(_tmp_8);
            final List<CrewPerson> _tmpCrew;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfCrew);
            _tmpCrew = getConverters(EpgDaoImpl.this).toCrewList(_tmp_9);
            final long _tmpReplayUntil;
            _tmpReplayUntil = _cursor.getLong(_cursorIndexOfReplayUntil);
            final long _tmpRecordingUntil;
            _tmpRecordingUntil = _cursor.getLong(_cursorIndexOfRecordingUntil);
            final boolean _tmpYouthProtectionRequired;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfYouthProtectionRequired);
            _tmpYouthProtectionRequired = _tmp_10 != 0;
            final List<ConnectedContent> _tmpConnectedContent;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfConnectedContent);
            _tmpConnectedContent = getConverters(EpgDaoImpl.this).toConnectedContentList(_tmp_11);
            // Each row maps to an entity in the same column-to-parameter order as the other
            // readers. The list collects all rows that cover the given instant.
            _item = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStart,_tmpEnd,_tmpDescription,_tmpYear,_tmpCountry,_tmpCredits,_tmpIsBlackout,_tmpImageToken,_tmpGenresList,_tmpIsDalnoVikEligible,_tmpIsRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpIsHiddenUnlessRecording,_tmpIsContinueWatching,_tmpCast,_tmpCrew,_tmpReplayUntil,_tmpRecordingUntil,_tmpYouthProtectionRequired,_tmpConnectedContent);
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
   * Static accessor that hands out the DAO's single Converters instance. The anonymous adapters
   * and callables call it with EpgDaoImpl.this, so all of them decode and encode through the same
   * object as getShowsForChannels.
   */
  static Converters getConverters(EpgDaoImpl this0) {
    return this0.__converters;
  }

  /**
   * Static accessor returning the RoomDatabase this DAO was built with. It is the same instance
   * that every statement and transaction in the class uses.
   */
  static RoomDatabase getDatabase(EpgDaoImpl this0) {
    return this0.__db;
  }
}
