/*
 * Assembles a LocalRecordingRepository from seven collaborators: a LocalRecordingZapiDataSource, a
 * LocalRecordingCacheDataSource, an OfflineMetadataRepository, an
 * OfflineLocalRecording.MetadataConverter, a RecorderIdDataSource, a SessionManager and a
 * DefaultTenantConfig. Each get() resolves every provider once, in constructor order, and builds a
 * new repository, so nothing is reused between calls.
 */
package com.lanvonex.core.lpvr.localrecording.data;

import app.base.DefaultTenantConfig;
import dagger.internal.Factory;
import javax.inject.Provider;
import localrecording.LocalRecordingCacheDataSource;
import localrecording.LocalRecordingRepository;
import localrecording.LocalRecordingZapiDataSource;
import localrecording.RecorderIdDataSource;
import offline.OfflineMetadataRepository;
import session2.SessionManager;

public final class LocalRecordingRepositoryFactory implements Factory<LocalRecordingRepository> {
  /**
   * Constructor slots follow the Provider types, not the field names: this one supplies the first
   * argument, the LocalRecordingZapiDataSource.
   */
  private final Provider<LocalRecordingZapiDataSource> storageProvider;

  private final Provider<LocalRecordingCacheDataSource> apiProvider;

  private final Provider<OfflineMetadataRepository> playerProvider;

  private final Provider<OfflineLocalRecording.MetadataConverter> builderProvider;

  private final Provider<RecorderIdDataSource> schedulerProvider;

  private final Provider<SessionManager> zapiClientProvider;

  /**
   * Gives the DefaultTenantConfig, passed as the seventh and last constructor argument.
   */
  private final Provider<DefaultTenantConfig> databaseProvider;

  public LocalRecordingRepositoryFactory(Provider<LocalRecordingZapiDataSource> storageProvider, Provider<LocalRecordingCacheDataSource> apiProvider, Provider<OfflineMetadataRepository> playerProvider,
      Provider<OfflineLocalRecording.MetadataConverter> builderProvider, Provider<RecorderIdDataSource> schedulerProvider, Provider<SessionManager> zapiClientProvider,
      Provider<DefaultTenantConfig> databaseProvider) {
    this.storageProvider = storageProvider;
    this.apiProvider = apiProvider;
    this.playerProvider = playerProvider;
    this.builderProvider = builderProvider;
    this.schedulerProvider = schedulerProvider;
    this.zapiClientProvider = zapiClientProvider;
    this.databaseProvider = databaseProvider;
  }

  public static LocalRecordingRepositoryFactory create(Provider<LocalRecordingZapiDataSource> storageProvider, Provider<LocalRecordingCacheDataSource> apiProvider, Provider<OfflineMetadataRepository> playerProvider,
      Provider<OfflineLocalRecording.MetadataConverter> builderProvider, Provider<RecorderIdDataSource> schedulerProvider, Provider<SessionManager> zapiClientProvider,
      Provider<DefaultTenantConfig> databaseProvider) {
    return new LocalRecordingRepositoryFactory(storageProvider, apiProvider, playerProvider, builderProvider, schedulerProvider, zapiClientProvider, databaseProvider);
  }

  /**
   * Parameter order is the contract with LocalRecordingRepository's constructor: zapi data source,
   * cache data source, offline metadata repository, converter, recorder id source, session
   * manager, then tenant config.
   */
  public static LocalRecordingRepository provideLocalRecordingRepository(LocalRecordingZapiDataSource storage, LocalRecordingCacheDataSource api, OfflineMetadataRepository player,
      OfflineLocalRecording.MetadataConverter builder, RecorderIdDataSource scheduler, SessionManager zapiClient, DefaultTenantConfig database) {
    return new LocalRecordingRepository(storage, api, player, builder, scheduler, zapiClient, database);
  }

  @Override
  public LocalRecordingRepository get() {
    // All seven providers are called before construction, so a failure in any one of them stops
    // the repository from being created.
    return provideLocalRecordingRepository(storageProvider.get(), apiProvider.get(), playerProvider.get(), builderProvider.get(), schedulerProvider.get(), zapiClientProvider.get(), databaseProvider.get());
  }
}
