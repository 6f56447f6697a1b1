/*
 * Dagger factory that takes the LanvonexRoomDatabase from its provider and obtains a ProgressDao
 * from it through AppModule.provideRecordingDao.
 */
package com.lanvonex.core.dagger.application;

import app.progress.ProgressDao;
import com.lanvonex.core.room.LanvonexRoomDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideDatabaseDaoFactory implements Factory<ProgressDao> {
  private final AppModule module;

  private final Provider<LanvonexRoomDatabase> databaseProvider;

  public ProvideDatabaseDaoFactory(AppModule module, Provider<LanvonexRoomDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ProgressDao get() {
    // The database is requested on each get(), so the DAO is derived from whatever database
    // instance the provider returns at that moment.
    return proxyProvideDatabaseDao(module, databaseProvider.get());
  }

  public static ProvideDatabaseDaoFactory create(AppModule module,
      Provider<LanvonexRoomDatabase> databaseProvider) {
    return new ProvideDatabaseDaoFactory(module, databaseProvider);
  }

  public static ProgressDao proxyProvideDatabaseDao(AppModule instance,
      LanvonexRoomDatabase documentDatabase) {
    // The module method used is provideRecordingDao. Its result must be non-null, or a
    // NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(instance.provideRecordingDao(documentDatabase));
  }
}
