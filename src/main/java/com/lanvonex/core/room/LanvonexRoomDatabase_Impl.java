package com.lanvonex.core.room;

import androidx.room.e_2;
import androidx.room.i_2;

import app.progress.ProgressDao;
import progress.ProgressDaoImpl;

import com.lanvonex.core.epg.EpgDao;
import com.lanvonex.core.epg.EpgDaoImpl;

import d1.f_2;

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
  protected e_2 e() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new e_2(this, shadowTablesMap, _viewTables, "epg","vod_status","progress");
  }

  @Override
  protected e1.c_2 f(final androidx.room.a_2 configuration) {
    final i_2 _openCallback = new i_2(configuration, new i_2.a_2(21) {
      @Override
      public void a(final e1.b_2 db) {
        app.base.L("CREATE TABLE IF NOT EXISTS `epg` (`_id` TEXT NOT NULL, `show_id` INTEGER NOT NULL, `title` TEXT, `episode_title` TEXT NOT NULL, `cid` TEXT NOT NULL, `category_list` TEXT NOT NULL, `category_ids` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `description` TEXT, `year` INTEGER NOT NULL, `country` TEXT, `credits` TEXT, `isBlackout` INTEGER NOT NULL, `i_t` TEXT, `genres_list` TEXT NOT NULL, `ser_e` INTEGER NOT NULL, `r_e` INTEGER NOT NULL, `ts_id` INTEGER NOT NULL, `yp_r` TEXT, `e_no` INTEGER, `s_no` INTEGER, `hide_unless_recording` INTEGER NOT NULL, `cw` INTEGER NOT NULL, `cast` TEXT NOT NULL, `crew` TEXT NOT NULL, `ry_u` INTEGER NOT NULL, `rg_u` INTEGER NOT NULL, `yp_req` INTEGER NOT NULL DEFAULT 0, `cc` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        app.base.L("CREATE TABLE IF NOT EXISTS `vod_status` (`_id` TEXT NOT NULL, `caption_language_code` TEXT, `ordered` INTEGER, `order_id` INTEGER, `price` TEXT, `vod_type` INTEGER NOT NULL, `video_token` TEXT, `rental_period_in_seconds` INTEGER, `ordered_at` INTEGER, `quality` INTEGER NOT NULL, `audio_language_code` TEXT, `ordered_until` INTEGER, `title` TEXT NOT NULL, `expired` INTEGER, `teasable_id` TEXT NOT NULL, `term_token` TEXT, `teasable_type` TEXT NOT NULL, `position` INTEGER, `drm_required` INTEGER, PRIMARY KEY(`_id`))");
        app.base.L("CREATE TABLE IF NOT EXISTS `progress` (`show_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`show_id`))");
        app.base.L("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        app.base.L("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '672d326fadc2ce234265ab6d4464abc9')");
      }

      @Override
      public void b(final e1.b_2 db) {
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
      protected void c(final e1.b_2 db) {
        if (LanvonexRoomDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = LanvonexRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
            LanvonexRoomDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(final e1.b_2 db) {
        LanvonexRoomDatabase_Impl.this.a = db;
        o(db);
        if (LanvonexRoomDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = LanvonexRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
            LanvonexRoomDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void f(final e1.b_2 db) {
        d1.c_2.a(db);
      }

      @Override
      protected i_2.b_2 g(final e1.b_2 db) {
        final HashMap<String, f_2.a_2> _columnsEpg = new HashMap<String, f_2.a_2>(30);
        _columnsEpg.put("_id", new f_2.a_2("_id", "TEXT", true, 1, null, 1));
        _columnsEpg.put("show_id", new f_2.a_2("show_id", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("title", new f_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsEpg.put("episode_title", new f_2.a_2("episode_title", "TEXT", true, 0, null, 1));
        _columnsEpg.put("cid", new f_2.a_2("cid", "TEXT", true, 0, null, 1));
        _columnsEpg.put("category_list", new f_2.a_2("category_list", "TEXT", true, 0, null, 1));
        _columnsEpg.put("category_ids", new f_2.a_2("category_ids", "TEXT", true, 0, null, 1));
        _columnsEpg.put("start", new f_2.a_2("start", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("end", new f_2.a_2("end", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("description", new f_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsEpg.put("year", new f_2.a_2("year", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("country", new f_2.a_2("country", "TEXT", false, 0, null, 1));
        _columnsEpg.put("credits", new f_2.a_2("credits", "TEXT", false, 0, null, 1));
        _columnsEpg.put("isBlackout", new f_2.a_2("isBlackout", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("i_t", new f_2.a_2("i_t", "TEXT", false, 0, null, 1));
        _columnsEpg.put("genres_list", new f_2.a_2("genres_list", "TEXT", true, 0, null, 1));
        _columnsEpg.put("ser_e", new f_2.a_2("ser_e", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("r_e", new f_2.a_2("r_e", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("ts_id", new f_2.a_2("ts_id", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("yp_r", new f_2.a_2("yp_r", "TEXT", false, 0, null, 1));
        _columnsEpg.put("e_no", new f_2.a_2("e_no", "INTEGER", false, 0, null, 1));
        _columnsEpg.put("s_no", new f_2.a_2("s_no", "INTEGER", false, 0, null, 1));
        _columnsEpg.put("hide_unless_recording", new f_2.a_2("hide_unless_recording", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("cw", new f_2.a_2("cw", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("cast", new f_2.a_2("cast", "TEXT", true, 0, null, 1));
        _columnsEpg.put("crew", new f_2.a_2("crew", "TEXT", true, 0, null, 1));
        _columnsEpg.put("ry_u", new f_2.a_2("ry_u", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("rg_u", new f_2.a_2("rg_u", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("yp_req", new f_2.a_2("yp_req", "INTEGER", true, 0, "0", 1));
        _columnsEpg.put("cc", new f_2.a_2("cc", "TEXT", true, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysEpg = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesEpg = new HashSet<f_2.d_2>(0);
        final f_2 _infoEpg = new f_2("epg", _columnsEpg, _foreignKeysEpg, _indicesEpg);
        final f_2 _existingEpg = f_2.a(db, "epg");
        if (! _infoEpg.equals(_existingEpg)) {
          return new i_2.b_2(false, "epg(com.lanvonex.core.epg.EpgEntity).\n"
                  + " Expected:\n" + _infoEpg + "\n"
                  + " Found:\n" + _existingEpg);
        }
        final HashMap<String, f_2.a_2> _columnsLanmeBex = new HashMap<String, f_2.a_2>(19);
        _columnsLanmeBex.put("_id", new f_2.a_2("_id", "TEXT", true, 1, null, 1));
        _columnsLanmeBex.put("caption_language_code", new f_2.a_2("caption_language_code", "TEXT", false, 0, null, 1));
        _columnsLanmeBex.put("ordered", new f_2.a_2("ordered", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("order_id", new f_2.a_2("order_id", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("price", new f_2.a_2("price", "TEXT", false, 0, null, 1));
        _columnsLanmeBex.put("vod_type", new f_2.a_2("vod_type", "INTEGER", true, 0, null, 1));
        _columnsLanmeBex.put("video_token", new f_2.a_2("video_token", "TEXT", false, 0, null, 1));
        _columnsLanmeBex.put("rental_period_in_seconds", new f_2.a_2("rental_period_in_seconds", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("ordered_at", new f_2.a_2("ordered_at", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("quality", new f_2.a_2("quality", "INTEGER", true, 0, null, 1));
        _columnsLanmeBex.put("audio_language_code", new f_2.a_2("audio_language_code", "TEXT", false, 0, null, 1));
        _columnsLanmeBex.put("ordered_until", new f_2.a_2("ordered_until", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("title", new f_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsLanmeBex.put("expired", new f_2.a_2("expired", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("teasable_id", new f_2.a_2("teasable_id", "TEXT", true, 0, null, 1));
        _columnsLanmeBex.put("term_token", new f_2.a_2("term_token", "TEXT", false, 0, null, 1));
        _columnsLanmeBex.put("teasable_type", new f_2.a_2("teasable_type", "TEXT", true, 0, null, 1));
        _columnsLanmeBex.put("position", new f_2.a_2("position", "INTEGER", false, 0, null, 1));
        _columnsLanmeBex.put("drm_required", new f_2.a_2("drm_required", "INTEGER", false, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysLanmeBex = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesLanmeBex = new HashSet<f_2.d_2>(0);
        final f_2 _infoLanmeBex = new f_2("vod_status", _columnsLanmeBex, _foreignKeysLanmeBex, _indicesLanmeBex);
        final f_2 _existingLanmeBex = f_2.a(db, "vod_status");
        if (! _infoLanmeBex.equals(_existingLanmeBex)) {
          return new i_2.b_2(false, "vod_status(com.lanvonex.core.component.hub.vod.status.LanmeBexEntity).\n"
                  + " Expected:\n" + _infoLanmeBex + "\n"
                  + " Found:\n" + _existingLanmeBex);
        }
        final HashMap<String, f_2.a_2> _columnsProgress = new HashMap<String, f_2.a_2>(2);
        _columnsProgress.put("show_id", new f_2.a_2("show_id", "INTEGER", true, 1, null, 1));
        _columnsProgress.put("position", new f_2.a_2("position", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysProgress = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesProgress = new HashSet<f_2.d_2>(0);
        final f_2 _infoProgress = new f_2("progress", _columnsProgress, _foreignKeysProgress, _indicesProgress);
        final f_2 _existingProgress = f_2.a(db, "progress");
        if (! _infoProgress.equals(_existingProgress)) {
          return new i_2.b_2(false, "progress(com.lanvonex.core.component.progress.datasource.db.ProgressEntity).\n"
                  + " Expected:\n" + _infoProgress + "\n"
                  + " Found:\n" + _existingProgress);
        }
        return new i_2.b_2(true, null);
      }

      @Override
      public void e(final e1.b_2 db) {
      }
    }, "672d326fadc2ce234265ab6d4464abc9", "c9439eafe3da592eca4633f029a40a28");
    final e1.c_2.b_2 _sqliteConfig = e1.c_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final e1.c_2 _helper = configuration.a.a(_sqliteConfig);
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
