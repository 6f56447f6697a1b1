/*
 * Supplies the LanmeBexDao that AppModule.provideWatchlistDao obtains from the
 * LanvonexRoomDatabase, resolving the database once per get() call. The static provideRecordingDao
 * throws NullPointerException when the module returns null, so a missing DAO surfaces at injection
 * time. ProgramDaoFactory reads its EpgDao from the same database type.
 */
package com.lanvonex.core.dagger.application;

import com.lanvonex.core.room.LanvonexRoomDatabase;

import javax.inject.Provider;
import lanmebex.LanmeBexDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecordingDaoFactory implements Factory<LanmeBexDao> {
  private final AppModule module;

  private final Provider<LanvonexRoomDatabase> databaseProvider;

  public RecordingDaoFactory(AppModule module, Provider<LanvonexRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LanmeBexDao get() {
    return provideRecordingDao(module, databaseProvider.get());
  }

  public static RecordingDaoFactory create(AppModule module,
      Provider<LanvonexRoomDatabase> databaseProvider) {
    return new RecordingDaoFactory(module, databaseProvider);
  }

  public static LanmeBexDao provideRecordingDao(AppModule instance,
      LanvonexRoomDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideWatchlistDao(appDatabase));
  }

}
