/*
 * Yields the CurrentTimeCalculator from MediaInfoModule.provideCurrentTimeCalculator, the same
 * type AnalyticsFactory asks its provider for. A null from the module fails through
 * checkNotNullFromProvides.
 */
package com.lanvonex.core.dagger.application;

public final class CacheFactory implements dagger.internal.Factory<cast.timing.CurrentTimeCalculator> {
  private final MediaInfoModule module;

  public CacheFactory(MediaInfoModule module) {
    this.module = module;
  }

  public static CacheFactory create(MediaInfoModule module) {
    return new CacheFactory(module);
  }

  public static cast.timing.CurrentTimeCalculator provide(MediaInfoModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCurrentTimeCalculator());
  }

  @Override
  public cast.timing.CurrentTimeCalculator get() {
    return provide(module);
  }
}
