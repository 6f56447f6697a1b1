/*
 * Dagger factory that builds a DrmSessionFactory from a DataSourceFactoryProvider. Each get()
 * resolves the provider and constructs a new DrmSessionFactory via newInstance. The type it
 * produces is one of the four inputs PlayerEngineFactory takes.
 */
package com.lanvonex.core.player;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlayerStateFactory implements Factory<DrmSessionFactory> {
  private final Provider<DataSourceFactoryProvider> environmentProvider;

  public PlayerStateFactory(Provider<DataSourceFactoryProvider> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public DrmSessionFactory get() {
    return newInstance(environmentProvider.get());
  }

  public static PlayerStateFactory create(Provider<DataSourceFactoryProvider> environmentProvider) {
    return new PlayerStateFactory(environmentProvider);
  }

  public static DrmSessionFactory newInstance(DataSourceFactoryProvider environment) {
    return new DrmSessionFactory(environment);
  }
}
