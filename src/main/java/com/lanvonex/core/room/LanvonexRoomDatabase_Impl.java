/*
 * Implements the Room database behind LanvonexRoomDatabase over three SQLite tables: epg,
 * vod_status and progress. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops,
 * opens and validates those tables at schema version 21, and the helper factory from the
 * DatabaseConfiguration turns it into the SupportSQLiteOpenHelper the base class uses. The
 * InvalidationTracker watches the same three tables so that observers learn of writes to them. The
 * three DAO getters each lazily build one DAO per database instance from this object, and
 * clearAllTables empties all three tables in one transaction and must be called off the main
 * thread.
 */
package com.lanvonex.core.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.progress.ProgressDao;
import app.progress.ProgressDao2;

import com.lanvonex.core.epg.EpgDao;
import com.lanvonex.core.epg.EpgDaoImpl;

import androidx.room.util.TableInfo;

import lanmebex.LanmeBexDao;
import lanmebex.LanmeBexDao2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class LanvonexRoomDatabase_Impl extends LanvonexRoomDatabase {
  /**
   * Created on the first call to epgDao() and reused afterwards; volatile so the unlocked first
   * check in the getter sees an instance fully published by another thread.
   */
  private volatile EpgDao epgDao;

  /**
   * Lazily created by lanmeBexDao() under the same volatile double-checked scheme as epgDao.
   */
  private volatile LanmeBexDao lanmeBexDao;

  /**
   * Holds a ProgressDao2 instance, created on the first call to progressDao().
   */
  private volatile ProgressDao progressDao;

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, since every step below is blocking disk work.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three DELETEs share one transaction, so either every table is emptied or, if one
      // statement throws, endTransaction in the finally block rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `epg`");
      _db.execSQL("DELETE FROM `vod_status`");
      _db.execSQL("DELETE FROM `progress`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs on success and failure alike: the transaction is ended first, then
      // a FULL WAL checkpoint runs, and its cursor is closed at once because only the side effect
      // matters.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection, for example when clearAllTables was called from inside
      // another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // This schema has no shadow tables and no views, so both maps are empty; the trailing names
    // are the tables the tracker watches, matching the three created in createAllTables.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "epg","vod_status","progress");
  }

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(final androidx.room.DatabaseConfiguration configuration) {
    // Version 21 is compared by RoomOpenHelper with the version stored in the file to choose
    // between creation, migration and a plain open; the two strings after the delegate are the
    // identity hashes it checks against room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(21) {
      @Override
      public void createAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Column names, types, NOT NULL flags and the primary key here must agree with the
        // TableInfo built in onValidateSchema, or the next open reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `epg` (`_id` TEXT NOT NULL, `show_id` INTEGER NOT NULL, `title` TEXT, `episode_title` TEXT NOT NULL, `cid` TEXT NOT NULL, `category_list` TEXT NOT NULL, `category_ids` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `description` TEXT, `year` INTEGER NOT NULL, `country` TEXT, `credits` TEXT, `isBlackout` INTEGER NOT NULL, `i_t` TEXT, `genres_list` TEXT NOT NULL, `ser_e` INTEGER NOT NULL, `r_e` INTEGER NOT NULL, `ts_id` INTEGER NOT NULL, `yp_r` TEXT, `e_no` INTEGER, `s_no` INTEGER, `hide_unless_recording` INTEGER NOT NULL, `cw` INTEGER NOT NULL, `cast` TEXT NOT NULL, `crew` TEXT NOT NULL, `ry_u` INTEGER NOT NULL, `rg_u` INTEGER NOT NULL, `yp_req` INTEGER NOT NULL DEFAULT 0, `cc` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `vod_status` (`_id` TEXT NOT NULL, `caption_language_code` TEXT, `ordered` INTEGER, `order_id` INTEGER, `price` TEXT, `vod_type` INTEGER NOT NULL, `video_token` TEXT, `rental_period_in_seconds` INTEGER, `ordered_at` INTEGER, `quality` INTEGER NOT NULL, `audio_language_code` TEXT, `ordered_until` INTEGER, `title` TEXT NOT NULL, `expired` INTEGER, `teasable_id` TEXT NOT NULL, `term_token` TEXT, `teasable_type` TEXT NOT NULL, `position` INTEGER, `drm_required` INTEGER, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `progress` (`show_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`show_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema identity hash, the same string passed to RoomOpenHelper below;
        // INSERT OR REPLACE keeps exactly one such row however often this runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '672d326fadc2ce234265ab6d4464abc9')");
      }

      @Override
      public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Drops only the three entity tables; room_master_table stays and is rewritten by
        // createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `epg`");
        db.execSQL("DROP TABLE IF EXISTS `vod_status`");
        db.execSQL("DROP TABLE IF EXISTS `progress`");
        // The callback list may be null, in which case no one is notified of the destructive
        // migration.
        if (LanvonexRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LanvonexRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LanvonexRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      protected void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        if (LanvonexRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LanvonexRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LanvonexRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // mDatabase is assigned before the tracker is initialized and the callbacks run, so both
        // already see the open connection.
        LanvonexRoomDatabase_Impl.this.mDatabase = db;
        internalInitInvalidationTracker(db);
        if (LanvonexRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LanvonexRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LanvonexRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Clears Room's FTS sync triggers before any migration runs; this schema declares no FTS
        // table.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file, returning at the first mismatch in the order epg, vod_status, progress. The
        // fourth Column argument is the position in the primary key: 1 for the key column, 0 for
        // every other column.
        final HashMap<String, TableInfo.Column> _columnsEpg = new HashMap<String, TableInfo.Column>(30);
        _columnsEpg.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsEpg.put("show_id", new TableInfo.Column("show_id", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsEpg.put("episode_title", new TableInfo.Column("episode_title", "TEXT", true, 0, null, 1));
        _columnsEpg.put("cid", new TableInfo.Column("cid", "TEXT", true, 0, null, 1));
        _columnsEpg.put("category_list", new TableInfo.Column("category_list", "TEXT", true, 0, null, 1));
        _columnsEpg.put("category_ids", new TableInfo.Column("category_ids", "TEXT", true, 0, null, 1));
        _columnsEpg.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsEpg.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsEpg.put("credits", new TableInfo.Column("credits", "TEXT", false, 0, null, 1));
        _columnsEpg.put("isBlackout", new TableInfo.Column("isBlackout", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("i_t", new TableInfo.Column("i_t", "TEXT", false, 0, null, 1));
        _columnsEpg.put("genres_list", new TableInfo.Column("genres_list", "TEXT", true, 0, null, 1));
        _columnsEpg.put("ser_e", new TableInfo.Column("ser_e", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("r_e", new TableInfo.Column("r_e", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("ts_id", new TableInfo.Column("ts_id", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("yp_r", new TableInfo.Column("yp_r", "TEXT", false, 0, null, 1));
        _columnsEpg.put("e_no", new TableInfo.Column("e_no", "INTEGER", false, 0, null, 1));
        _columnsEpg.put("s_no", new TableInfo.Column("s_no", "INTEGER", false, 0, null, 1));
        _columnsEpg.put("hide_unless_recording", new TableInfo.Column("hide_unless_recording", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("cw", new TableInfo.Column("cw", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("cast", new TableInfo.Column("cast", "TEXT", true, 0, null, 1));
        _columnsEpg.put("crew", new TableInfo.Column("crew", "TEXT", true, 0, null, 1));
        _columnsEpg.put("ry_u", new TableInfo.Column("ry_u", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("rg_u", new TableInfo.Column("rg_u", "INTEGER", true, 0, null, 1));
        // yp_req is the only column with a default, and its expected default string "0" has to
        // match DEFAULT 0 in the CREATE statement.
        _columnsEpg.put("yp_req", new TableInfo.Column("yp_req", "INTEGER", true, 0, "0", 1));
        _columnsEpg.put("cc", new TableInfo.Column("cc", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpg = new TableInfo("epg", _columnsEpg, _foreignKeysEpg, _indicesEpg);
        final TableInfo _existingEpg = TableInfo.read(db, "epg");
        // A failed result carries both the expected and the found description, so the schema
        // difference can be read straight from the message.
        if (! _infoEpg.equals(_existingEpg)) {
          return new RoomOpenHelper.ValidationResult(false, "epg(com.lanvonex.core.epg.EpgEntity).\n"
                  + " Expected:\n" + _infoEpg + "\n"
                  + " Found:\n" + _existingEpg);
        }
        // In vod_status only _id, vod_type, quality, title, teasable_id and teasable_type are NOT
        // NULL; every other column may hold NULL.
        final HashMap<String, TableInfo.Column> _columnsLanmeBex = new HashMap<String, TableInfo.Column>(19);
        _columnsLanmeBex.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsLanmeBex.put("caption_language_code", new TableInfo.Column("caption_language_code", "TEXT", false, 0, null, 1));
        _columnsLanmeBex.put("ordered", new TableInfo.Column("ordered", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("order_id", new TableInfo.Column("order_id", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsLanmeBex.put("vod_type", new TableInfo.Column("vod_type", "INTEGER", true, 0, null, 1));
        _columnsLanmeBex.put("video_token", new TableInfo.Column("video_token", "TEXT", false, 0, null, 1));
        _columnsLanmeBex.put("rental_period_in_seconds", new TableInfo.Column("rental_period_in_seconds", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("ordered_at", new TableInfo.Column("ordered_at", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("quality", new TableInfo.Column("quality", "INTEGER", true, 0, null, 1));
        _columnsLanmeBex.put("audio_language_code", new TableInfo.Column("audio_language_code", "TEXT", false, 0, null, 1));
        _columnsLanmeBex.put("ordered_until", new TableInfo.Column("ordered_until", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsLanmeBex.put("expired", new TableInfo.Column("expired", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("teasable_id", new TableInfo.Column("teasable_id", "TEXT", true, 0, null, 1));
        _columnsLanmeBex.put("term_token", new TableInfo.Column("term_token", "TEXT", false, 0, null, 1));
        _columnsLanmeBex.put("teasable_type", new TableInfo.Column("teasable_type", "TEXT", true, 0, null, 1));
        _columnsLanmeBex.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("drm_required", new TableInfo.Column("drm_required", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanmeBex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanmeBex = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanmeBex = new TableInfo("vod_status", _columnsLanmeBex, _foreignKeysLanmeBex, _indicesLanmeBex);
        final TableInfo _existingLanmeBex = TableInfo.read(db, "vod_status");
        if (! _infoLanmeBex.equals(_existingLanmeBex)) {
          return new RoomOpenHelper.ValidationResult(false, "vod_status(com.lanvonex.core.component.hub.vod.status.LanmeBexEntity).\n"
                  + " Expected:\n" + _infoLanmeBex + "\n"
                  + " Found:\n" + _existingLanmeBex);
        }
        // progress is keyed by show_id alone, so it holds at most one non-null position per
        // show_id.
        final HashMap<String, TableInfo.Column> _columnsProgress = new HashMap<String, TableInfo.Column>(2);
        _columnsProgress.put("show_id", new TableInfo.Column("show_id", "INTEGER", true, 1, null, 1));
        _columnsProgress.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgress = new TableInfo("progress", _columnsProgress, _foreignKeysProgress, _indicesProgress);
        final TableInfo _existingProgress = TableInfo.read(db, "progress");
        if (! _infoProgress.equals(_existingProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "progress(com.lanvonex.core.component.progress.datasource.db.ProgressEntity).\n"
                  + " Expected:\n" + _infoProgress + "\n"
                  + " Found:\n" + _existingProgress);
        }
        // Reached only when all three tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
      }
    }, "672d326fadc2ce234265ab6d4464abc9", "c9439eafe3da592eca4633f029a40a28");
    // The database file name and the open callback above are the only settings passed on;
    // configuration.context supplies the context.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried by the configuration decides which SQLite helper implementation backs
    // this database.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public EpgDao epgDao() {
    // Double-checked locking: the fast path returns an existing DAO without locking, and the
    // synchronized block rechecks so two threads racing here still create only one EpgDaoImpl.
    if (epgDao != null) {
      return epgDao;
    } else {
      synchronized(this) {
        if(epgDao == null) {
          epgDao = new EpgDaoImpl(this);
        }
        return epgDao;
      }
    }
  }

  @Override
  public ProgressDao progressDao() {
    // Same pattern as epgDao(), building ProgressDao2 once per database instance.
    if (progressDao != null) {
      return progressDao;
    } else {
      synchronized(this) {
        if(progressDao == null) {
          progressDao = new ProgressDao2(this);
        }
        return progressDao;
      }
    }
  }

  @Override
  public LanmeBexDao lanmeBexDao() {
    // Same pattern again; all three getters lock on this database object, so creating one DAO
    // briefly blocks creation of the others.
    if (lanmeBexDao != null) {
      return lanmeBexDao;
    } else {
      synchronized(this) {
        if(lanmeBexDao == null) {
          lanmeBexDao = new LanmeBexDao2(this);
        }
        return lanmeBexDao;
      }
    }
  }
}
