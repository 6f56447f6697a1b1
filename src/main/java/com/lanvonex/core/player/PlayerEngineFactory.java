/*
 * Dagger factory for PlayerMediaSourceFactory, combining a DataSourceFactoryProvider, a
 * CacheProvider, a DownloadProvider and a DrmSessionFactory. The constructor stores the providers
 * untouched. get() resolves each one once per call and passes the values to newInstance, which
 * constructs a new media source factory. create is a static shorthand for the constructor.
 */
package com.lanvonex.core.player;

import dagger.internal.Factory;
import app.download.DownloadProvider;
import javax.inject.Provider;
import app.optional.CacheProvider;

public final class PlayerEngineFactory implements Factory<PlayerMediaSourceFactory> {
  private final Provider<DataSourceFactoryProvider> environmentProvider;

  private final Provider<CacheProvider> sessionProvider;

  private final Provider<DownloadProvider> storageProvider;

  /**
   * Supplies the DrmSessionFactory. In this package that type is built by PlayerStateFactory from
   * a DataSourceFactoryProvider, so this input and environmentProvider can trace back to the same
   * kind of environment object.
   */
  private final Provider<DrmSessionFactory> stateProvider;

  public PlayerEngineFactory(Provider<DataSourceFactoryProvider> environmentProvider,
      Provider<CacheProvider> sessionProvider, Provider<DownloadProvider> storageProvider,
      Provider<DrmSessionFactory> stateProvider) {
    this.environmentProvider = environmentProvider;
    this.sessionProvider = sessionProvider;
    this.storageProvider = storageProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public PlayerMediaSourceFactory get() {
    return newInstance(environmentProvider.get(), sessionProvider.get(), storageProvider.get(), stateProvider.get());
  }

  public static PlayerEngineFactory create(Provider<DataSourceFactoryProvider> environmentProvider,
      Provider<CacheProvider> sessionProvider, Provider<DownloadProvider> storageProvider,
      Provider<DrmSessionFactory> stateProvider) {
    return new PlayerEngineFactory(environmentProvider, sessionProvider, storageProvider, stateProvider);
  }

  public static PlayerMediaSourceFactory newInstance(DataSourceFactoryProvider environment,
      CacheProvider session, DownloadProvider storage, DrmSessionFactory state) {
    return new PlayerMediaSourceFactory(environment, session, storage, state);
  }
}
