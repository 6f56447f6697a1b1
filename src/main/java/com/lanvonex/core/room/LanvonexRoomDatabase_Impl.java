package com.lanvonex.core.room;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.progress.ProgressDao;
import progress.ProgressDaoImpl;

import com.lanvonex.core.epg.EpgDao;
import com.lanvonex.core.epg.EpgDaoImpl;

import androidx.room.util.TableInfo;

import lanmebex.LanmeBexDao;
import lanmebex.LanmeBexDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class LanvonexRoomDatabase_Impl extends LanvonexRoomDatabase {
  private volatile EpgDao epgDao;

  private volatile LanmeBexDao lanmeBexDao;

  private volatile ProgressDao progressDao;

  @Override
  protected InvalidationTracker e() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "epg","vod_status","progress");
  }

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper f(final androidx.room.DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.a_2(21) {
      @Override
      public void a(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        app.base.L("CREATE TABLE IF NOT EXISTS `epg` (`_id` TEXT NOT NULL, `show_id` INTEGER NOT NULL, `title` TEXT, `episode_title` TEXT NOT NULL, `cid` TEXT NOT NULL, `category_list` TEXT NOT NULL, `category_ids` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `description` TEXT, `year` INTEGER NOT NULL, `country` TEXT, `credits` TEXT, `isBlackout` INTEGER NOT NULL, `i_t` TEXT, `genres_list` TEXT NOT NULL, `ser_e` INTEGER NOT NULL, `r_e` INTEGER NOT NULL, `ts_id` INTEGER NOT NULL, `yp_r` TEXT, `e_no` INTEGER, `s_no` INTEGER, `hide_unless_recording` INTEGER NOT NULL, `cw` INTEGER NOT NULL, `cast` TEXT NOT NULL, `crew` TEXT NOT NULL, `ry_u` INTEGER NOT NULL, `rg_u` INTEGER NOT NULL, `yp_req` INTEGER NOT NULL DEFAULT 0, `cc` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        app.base.L("CREATE TABLE IF NOT EXISTS `vod_status` (`_id` TEXT NOT NULL, `caption_language_code` TEXT, `ordered` INTEGER, `order_id` INTEGER, `price` TEXT, `vod_type` INTEGER NOT NULL, `video_token` TEXT, `rental_period_in_seconds` INTEGER, `ordered_at` INTEGER, `quality` INTEGER NOT NULL, `audio_language_code` TEXT, `ordered_until` INTEGER, `title` TEXT NOT NULL, `expired` INTEGER, `teasable_id` TEXT NOT NULL, `term_token` TEXT, `teasable_type` TEXT NOT NULL, `position` INTEGER, `drm_required` INTEGER, PRIMARY KEY(`_id`))");
        app.base.L("CREATE TABLE IF NOT EXISTS `progress` (`show_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`show_id`))");
        app.base.L("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        app.base.L("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '672d326fadc2ce234265ab6d4464abc9')");
      }

      @Override
      public void b(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        app.base.L("DROP TABLE IF EXISTS `epg`");
        app.base.L("DROP TABLE IF EXISTS `vod_status`");
        app.base.L("DROP TABLE IF EXISTS `progress`");
        if (LanvonexRoomDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = LanvonexRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
            LanvonexRoomDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      protected void c(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        if (LanvonexRoomDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = LanvonexRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
            LanvonexRoomDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        LanvonexRoomDatabase_Impl.this.a = db;
        o(db);
        if (LanvonexRoomDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = LanvonexRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
            LanvonexRoomDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void f(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      protected RoomOpenHelper.b_2 g(final androidx.sqlite.db.SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.a_2> _columnsEpg = new HashMap<String, TableInfo.a_2>(30);
        _columnsEpg.put("_id", new TableInfo.a_2("_id", "TEXT", true, 1, null, 1));
        _columnsEpg.put("show_id", new TableInfo.a_2("show_id", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("title", new TableInfo.a_2("title", "TEXT", false, 0, null, 1));
        _columnsEpg.put("episode_title", new TableInfo.a_2("episode_title", "TEXT", true, 0, null, 1));
        _columnsEpg.put("cid", new TableInfo.a_2("cid", "TEXT", true, 0, null, 1));
        _columnsEpg.put("category_list", new TableInfo.a_2("category_list", "TEXT", true, 0, null, 1));
        _columnsEpg.put("category_ids", new TableInfo.a_2("category_ids", "TEXT", true, 0, null, 1));
        _columnsEpg.put("start", new TableInfo.a_2("start", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("end", new TableInfo.a_2("end", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("description", new TableInfo.a_2("description", "TEXT", false, 0, null, 1));
        _columnsEpg.put("year", new TableInfo.a_2("year", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("country", new TableInfo.a_2("country", "TEXT", false, 0, null, 1));
        _columnsEpg.put("credits", new TableInfo.a_2("credits", "TEXT", false, 0, null, 1));
        _columnsEpg.put("isBlackout", new TableInfo.a_2("isBlackout", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("i_t", new TableInfo.a_2("i_t", "TEXT", false, 0, null, 1));
        _columnsEpg.put("genres_list", new TableInfo.a_2("genres_list", "TEXT", true, 0, null, 1));
        _columnsEpg.put("ser_e", new TableInfo.a_2("ser_e", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("r_e", new TableInfo.a_2("r_e", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("ts_id", new TableInfo.a_2("ts_id", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("yp_r", new TableInfo.a_2("yp_r", "TEXT", false, 0, null, 1));
        _columnsEpg.put("e_no", new TableInfo.a_2("e_no", "INTEGER", false, 0, null, 1));
        _columnsEpg.put("s_no", new TableInfo.a_2("s_no", "INTEGER", false, 0, null, 1));
        _columnsEpg.put("hide_unless_recording", new TableInfo.a_2("hide_unless_recording", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("cw", new TableInfo.a_2("cw", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("cast", new TableInfo.a_2("cast", "TEXT", true, 0, null, 1));
        _columnsEpg.put("crew", new TableInfo.a_2("crew", "TEXT", true, 0, null, 1));
        _columnsEpg.put("ry_u", new TableInfo.a_2("ry_u", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("rg_u", new TableInfo.a_2("rg_u", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("yp_req", new TableInfo.a_2("yp_req", "INTEGER", true, 0, "0", 1));
        _columnsEpg.put("cc", new TableInfo.a_2("cc", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.b_2> _foreignKeysEpg = new HashSet<TableInfo.b_2>(0);
        final HashSet<TableInfo.d_2> _indicesEpg = new HashSet<TableInfo.d_2>(0);
        final TableInfo _infoEpg = new TableInfo("epg", _columnsEpg, _foreignKeysEpg, _indicesEpg);
        final TableInfo _existingEpg = TableInfo.read(db, "epg");
        if (! _infoEpg.equals(_existingEpg)) {
          return new RoomOpenHelper.b_2(false, "epg(com.lanvonex.core.epg.EpgEntity).\n"
                  + " Expected:\n" + _infoEpg + "\n"
                  + " Found:\n" + _existingEpg);
        }
        final HashMap<String, TableInfo.a_2> _columnsLanmeBex = new HashMap<String, TableInfo.a_2>(19);
        _columnsLanmeBex.put("_id", new TableInfo.a_2("_id", "TEXT", true, 1, null, 1));
        _columnsLanmeBex.put("caption_language_code", new TableInfo.a_2("caption_language_code", "TEXT", false, 0, null, 1));
        _columnsLanmeBex.put("ordered", new TableInfo.a_2("ordered", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("order_id", new TableInfo.a_2("order_id", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("price", new TableInfo.a_2("price", "TEXT", false, 0, null, 1));
        _columnsLanmeBex.put("vod_type", new TableInfo.a_2("vod_type", "INTEGER", true, 0, null, 1));
        _columnsLanmeBex.put("video_token", new TableInfo.a_2("video_token", "TEXT", false, 0, null, 1));
        _columnsLanmeBex.put("rental_period_in_seconds", new TableInfo.a_2("rental_period_in_seconds", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("ordered_at", new TableInfo.a_2("ordered_at", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("quality", new TableInfo.a_2("quality", "INTEGER", true, 0, null, 1));
        _columnsLanmeBex.put("audio_language_code", new TableInfo.a_2("audio_language_code", "TEXT", false, 0, null, 1));
        _columnsLanmeBex.put("ordered_until", new TableInfo.a_2("ordered_until", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("title", new TableInfo.a_2("title", "TEXT", true, 0, null, 1));
        _columnsLanmeBex.put("expired", new TableInfo.a_2("expired", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("teasable_id", new TableInfo.a_2("teasable_id", "TEXT", true, 0, null, 1));
        _columnsLanmeBex.put("term_token", new TableInfo.a_2("term_token", "TEXT", false, 0, null, 1));
        _columnsLanmeBex.put("teasable_type", new TableInfo.a_2("teasable_type", "TEXT", true, 0, null, 1));
        _columnsLanmeBex.put("position", new TableInfo.a_2("position", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("drm_required", new TableInfo.a_2("drm_required", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.b_2> _foreignKeysLanmeBex = new HashSet<TableInfo.b_2>(0);
        final HashSet<TableInfo.d_2> _indicesLanmeBex = new HashSet<TableInfo.d_2>(0);
        final TableInfo _infoLanmeBex = new TableInfo("vod_status", _columnsLanmeBex, _foreignKeysLanmeBex, _indicesLanmeBex);
        final TableInfo _existingLanmeBex = TableInfo.read(db, "vod_status");
        if (! _infoLanmeBex.equals(_existingLanmeBex)) {
          return new RoomOpenHelper.b_2(false, "vod_status(com.lanvonex.core.component.hub.vod.status.LanmeBexEntity).\n"
                  + " Expected:\n" + _infoLanmeBex + "\n"
                  + " Found:\n" + _existingLanmeBex);
        }
        final HashMap<String, TableInfo.a_2> _columnsProgress = new HashMap<String, TableInfo.a_2>(2);
        _columnsProgress.put("show_id", new TableInfo.a_2("show_id", "INTEGER", true, 1, null, 1));
        _columnsProgress.put("position", new TableInfo.a_2("position", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.b_2> _foreignKeysProgress = new HashSet<TableInfo.b_2>(0);
        final HashSet<TableInfo.d_2> _indicesProgress = new HashSet<TableInfo.d_2>(0);
        final TableInfo _infoProgress = new TableInfo("progress", _columnsProgress, _foreignKeysProgress, _indicesProgress);
        final TableInfo _existingProgress = TableInfo.read(db, "progress");
        if (! _infoProgress.equals(_existingProgress)) {
          return new RoomOpenHelper.b_2(false, "progress(com.lanvonex.core.component.progress.datasource.db.ProgressEntity).\n"
                  + " Expected:\n" + _infoProgress + "\n"
                  + " Found:\n" + _existingProgress);
        }
        return new RoomOpenHelper.b_2(true, null);
      }

      @Override
      public void e(final androidx.sqlite.db.SupportSQLiteDatabase db) {
      }
    }, "672d326fadc2ce234265ab6d4464abc9", "c9439eafe3da592eca4633f029a40a28");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.b_2 _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public EpgDao epgDao() {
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
    if (progressDao != null) {
      return progressDao;
    } else {
      synchronized(this) {
        if(progressDao == null) {
          progressDao = new ProgressDaoImpl(this);
        }
        return progressDao;
      }
    }
  }

  @Override
  public LanmeBexDao lanmeBexDao() {
    if (lanmeBexDao != null) {
      return lanmeBexDao;
    } else {
      synchronized(this) {
        if(lanmeBexDao == null) {
          lanmeBexDao = new LanmeBexDaoImpl(this);
        }
        return lanmeBexDao;
      }
    }
  }
}
