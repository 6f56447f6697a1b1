/*
 * Dagger factory for VodMovieWatchIntentParamsFactory, holding providers for a VodMovieFetcher, a
 * LanmeBexRepository and a SubscriptionTermsResolver. Nothing is resolved until get(), which
 * passes the three current values to newInstance(). newInstance() then calls the constructor with
 * its arguments matched only by position, in that same order.
 */
package com.lanvonex.core.model.watchintent;

import app.di.cache.SubscriptionTermsResolver;

import javax.inject.Provider;

import vod2.VodMovieFetcher;

import lanmebex.LanmeBexRepository;

import dagger.internal.Factory;

public final class VodMovieWatchIntentParamsFactory_Factory implements Factory<VodMovieWatchIntentParamsFactory> {
  /**
   * The field names speak of a movie repository and subscription utils, but the types are
   * VodMovieFetcher and SubscriptionTermsResolver, so match dependencies by type when editing.
   */
  private final Provider<VodMovieFetcher> vodMovieRepositoryProvider;

  private final Provider<LanmeBexRepository> lanmeBexRepositoryProvider;

  private final Provider<SubscriptionTermsResolver> vodSubscriptionUtilsProvider;

  public VodMovieWatchIntentParamsFactory_Factory(
      Provider<VodMovieFetcher> vodMovieRepositoryProvider,
      Provider<LanmeBexRepository> lanmeBexRepositoryProvider,
      Provider<SubscriptionTermsResolver> vodSubscriptionUtilsProvider) {
    this.vodMovieRepositoryProvider = vodMovieRepositoryProvider;
    this.lanmeBexRepositoryProvider = lanmeBexRepositoryProvider;
    this.vodSubscriptionUtilsProvider = vodSubscriptionUtilsProvider;
  }

  public static VodMovieWatchIntentParamsFactory_Factory create(
      Provider<VodMovieFetcher> vodMovieRepositoryProvider,
      Provider<LanmeBexRepository> lanmeBexRepositoryProvider,
      Provider<SubscriptionTermsResolver> vodSubscriptionUtilsProvider) {
    return new VodMovieWatchIntentParamsFactory_Factory(vodMovieRepositoryProvider, lanmeBexRepositoryProvider, vodSubscriptionUtilsProvider);
  }

  public static VodMovieWatchIntentParamsFactory newInstance(VodMovieFetcher vodMovieRepository,
      LanmeBexRepository lanmeBexRepository, SubscriptionTermsResolver vodSubscriptionUtils) {
    return new VodMovieWatchIntentParamsFactory(vodMovieRepository, lanmeBexRepository, vodSubscriptionUtils);
  }

  @Override
  public VodMovieWatchIntentParamsFactory get() {
    // Each call resolves all three providers from left to right and builds a new params factory,
    // so nothing is cached at this level.
    return newInstance(vodMovieRepositoryProvider.get(), lanmeBexRepositoryProvider.get(), vodSubscriptionUtilsProvider.get());
  }
}
