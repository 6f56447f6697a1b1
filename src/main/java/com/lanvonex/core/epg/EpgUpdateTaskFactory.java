/*
 * Builds an UpdateEpgUseCase from a SessionManager, a ZapiEpgDataSource, a DbEpgDataSource and an
 * AnalyticsTracker. get() resolves the four providers in that order and passes the values to the
 * constructor, creating a new use case on every call. These are the same four types, in the same
 * order, that DaggerEpgComponent takes from AppComponent when it fills EpgUpdateWorker.
 */
package com.lanvonex.core.epg;

import app.toast.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import session2.SessionManager;

public final class EpgUpdateTaskFactory implements Factory<UpdateEpgUseCase> {
  private final Provider<SessionManager> zapiClientProvider;

  private final Provider<ZapiEpgDataSource> epgDataSourceProvider;

  private final Provider<DbEpgDataSource> epgRepositoryProvider;

  /**
   * Supplies the AnalyticsTracker, which is passed last to the use case constructor.
   */
  private final Provider<AnalyticsTracker> reminderStoreProvider;

  public EpgUpdateTaskFactory(Provider<SessionManager> zapiClientProvider, Provider<ZapiEpgDataSource> epgDataSourceProvider, Provider<DbEpgDataSource> epgRepositoryProvider,
      Provider<AnalyticsTracker> reminderStoreProvider) {
    this.zapiClientProvider = zapiClientProvider;
    this.epgDataSourceProvider = epgDataSourceProvider;
    this.epgRepositoryProvider = epgRepositoryProvider;
    this.reminderStoreProvider = reminderStoreProvider;
  }

  public static EpgUpdateTaskFactory create(Provider<SessionManager> zapiClientProvider, Provider<ZapiEpgDataSource> epgDataSourceProvider, Provider<DbEpgDataSource> epgRepositoryProvider,
      Provider<AnalyticsTracker> reminderStoreProvider) {
    return new EpgUpdateTaskFactory(zapiClientProvider, epgDataSourceProvider, epgRepositoryProvider, reminderStoreProvider);
  }

  public static UpdateEpgUseCase provideEpgUpdateTask(SessionManager zapiClient, ZapiEpgDataSource epgDataSource, DbEpgDataSource epgRepository, AnalyticsTracker reminderStore) {
    return new UpdateEpgUseCase(zapiClient, epgDataSource, epgRepository, reminderStore);
  }

  @Override
  public UpdateEpgUseCase get() {
    return provideEpgUpdateTask(zapiClientProvider.get(), epgDataSourceProvider.get(), epgRepositoryProvider.get(), reminderStoreProvider.get());
  }
}
