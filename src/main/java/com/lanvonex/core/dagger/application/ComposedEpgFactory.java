/*
 * Supplies the app.cast LoadRequestFactory by combining a CastMediaInfoMapper, a CastMediaMapper
 * and a cast.LoadRequestFactory through CastModule.provideCastMediaLoadRequestFactory. Each get()
 * fetches the three dependencies in field order and passes them to the static provide, which
 * rejects a null module result.
 */
package com.lanvonex.core.dagger.application;

import app.cast.CastMediaInfoMapper;
import app.cast.CastMediaMapper;
import app.cast.LoadRequestFactory;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComposedEpgFactory implements Factory<LoadRequestFactory> {
  private final CastModule module;

  private final Provider<CastMediaInfoMapper> firstProvider;

  private final Provider<CastMediaMapper> secondProvider;

  /**
   * Typed with the fully qualified cast.LoadRequestFactory, a different type from the imported
   * app.cast.LoadRequestFactory this class returns, so the two must not be swapped.
   */
  private final Provider<cast.LoadRequestFactory> thirdProvider;

  public ComposedEpgFactory(CastModule module, Provider<CastMediaInfoMapper> firstProvider,
      Provider<CastMediaMapper> secondProvider,
      Provider<cast.LoadRequestFactory> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ComposedEpgFactory create(CastModule module,
      Provider<CastMediaInfoMapper> firstProvider, Provider<CastMediaMapper> secondProvider,
      Provider<cast.LoadRequestFactory> thirdProvider) {
    return new ComposedEpgFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  public static LoadRequestFactory provide(CastModule instance,
      CastMediaInfoMapper firstProvider, CastMediaMapper secondProvider,
      cast.LoadRequestFactory thirdProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCastMediaLoadRequestFactory(firstProvider, secondProvider, thirdProvider));
  }

  @Override
  public LoadRequestFactory get() {
    // Java evaluates arguments left to right, so the three providers are queried in that order
    // before the module method runs.
    return provide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
