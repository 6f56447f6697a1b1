/*
 * Dagger factory supplying the RecordedTvSeriesRepository created by
 * AppModule.provideTrackingCache, which takes no dependencies.
 */
package com.lanvonex.core.dagger.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import recording2.RecordedTvSeriesRepository;

public final class ProvideTrackingCacheFactory implements Factory<RecordedTvSeriesRepository> {
  private final AppModule module;

  public ProvideTrackingCacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RecordedTvSeriesRepository get() {
    // Each get() asks the module again; whether one repository is shared depends on the
    // component's scope.
    return proxyProvideTrackingCache(module);
  }

  public static ProvideTrackingCacheFactory create(AppModule module) {
    return new ProvideTrackingCacheFactory(module);
  }

  public static RecordedTvSeriesRepository proxyProvideTrackingCache(AppModule instance) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingCache());
  }
}
