/*
 * Dagger factory for VodEpisodeWatchIntentParamsFactory, which needs a QuadeFenRepository and a
 * LanmeBexRepository. The constructor and create() only keep the two providers. get() resolves
 * both and hands them to newInstance(), which calls the constructor directly in the same order.
 */
package com.lanvonex.core.model.watchintent;

import app.vod.QuadeFenRepository;

import javax.inject.Provider;

import lanmebex.LanmeBexRepository;

import dagger.internal.Factory;

public final class VodEpisodeWatchIntentParamsFactory_Factory implements Factory<VodEpisodeWatchIntentParamsFactory> {
  private final Provider<QuadeFenRepository> quadeFenRepositoryProvider;

  private final Provider<LanmeBexRepository> lanmeBexRepositoryProvider;

  public VodEpisodeWatchIntentParamsFactory_Factory(
      Provider<QuadeFenRepository> quadeFenRepositoryProvider,
      Provider<LanmeBexRepository> lanmeBexRepositoryProvider) {
    this.quadeFenRepositoryProvider = quadeFenRepositoryProvider;
    this.lanmeBexRepositoryProvider = lanmeBexRepositoryProvider;
  }

  public static VodEpisodeWatchIntentParamsFactory_Factory create(
      Provider<QuadeFenRepository> quadeFenRepositoryProvider,
      Provider<LanmeBexRepository> lanmeBexRepositoryProvider) {
    return new VodEpisodeWatchIntentParamsFactory_Factory(quadeFenRepositoryProvider, lanmeBexRepositoryProvider);
  }

  public static VodEpisodeWatchIntentParamsFactory newInstance(
      QuadeFenRepository quadeFenRepository, LanmeBexRepository lanmeBexRepository) {
    return new VodEpisodeWatchIntentParamsFactory(quadeFenRepository, lanmeBexRepository);
  }

  @Override
  public VodEpisodeWatchIntentParamsFactory get() {
    // Both providers are resolved on every call, QuadeFenRepository first, and a new params
    // factory is built each time. If the first provider throws, the second is never called.
    return newInstance(quadeFenRepositoryProvider.get(), lanmeBexRepositoryProvider.get());
  }
}
