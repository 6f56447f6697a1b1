package com.lanvonex.core.dagger.application;

import com.lanvonex.core.room.LanvonexRoomDatabase;

import sl.a_2;
import lanmebex.LanmeBexDao;
import xj.d_2;
import xj.f_2;

public final class RecordingDaoFactory implements d_2<LanmeBexDao> {
  private final AppModule module;

  private final a_2<LanvonexRoomDatabase> databaseProvider;

  public RecordingDaoFactory(AppModule module, a_2<LanvonexRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LanmeBexDao get() {
    return provideRecordingDao(module, databaseProvider.get());
  }

  public static RecordingDaoFactory create(AppModule module,
      a_2<LanvonexRoomDatabase> databaseProvider) {
    return new RecordingDaoFactory(module, databaseProvider);
  }

  public static LanmeBexDao provideRecordingDao(AppModule instance,
      LanvonexRoomDatabase appDatabase) {
    return f_2.e(instance.provideWatchlistDao(appDatabase));
  }

}
