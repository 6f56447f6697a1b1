package com.lanvonex.core.dagger.application;

import com.lanvonex.core.epg.EpgDao;
import com.lanvonex.core.room.LanvonexRoomDatabase;

import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class ProgramDaoFactory implements d_2<EpgDao> {
  private final AppModule module;

  private final a_2<LanvonexRoomDatabase> databaseProvider;

  public ProgramDaoFactory(AppModule module, a_2<LanvonexRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EpgDao get() {
    return provideProgramDao(module, databaseProvider.get());
  }

  public static ProgramDaoFactory create(AppModule module,
      a_2<LanvonexRoomDatabase> databaseProvider) {
    return new ProgramDaoFactory(module, databaseProvider);
  }

  public static EpgDao provideProgramDao(AppModule instance, LanvonexRoomDatabase appDatabase) {
    return f_2.e(instance.provideEpgDao(appDatabase));
  }

}
