/*
 * Supplies the EpgDao that AppModule.provideEpgDao obtains from the LanvonexRoomDatabase. get()
 * resolves the database once per call, and the static provideProgramDao throws
 * NullPointerException if the module returns null. RecordingDaoFactory draws its DAO from the same
 * database type.
 */
package com.lanvonex.core.dagger.application;

import com.lanvonex.core.epg.EpgDao;
import com.lanvonex.core.room.LanvonexRoomDatabase;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgramDaoFactory implements Factory<EpgDao> {
  private final AppModule module;

  private final Provider<LanvonexRoomDatabase> databaseProvider;

  public ProgramDaoFactory(AppModule module, Provider<LanvonexRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EpgDao get() {
    return provideProgramDao(module, databaseProvider.get());
  }

  public static ProgramDaoFactory create(AppModule module,
      Provider<LanvonexRoomDatabase> databaseProvider) {
    return new ProgramDaoFactory(module, databaseProvider);
  }

  /**
   * The static form lets callers pass a database directly, without providers.
   */
  public static EpgDao provideProgramDao(AppModule instance, LanvonexRoomDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideEpgDao(appDatabase));
  }

}
