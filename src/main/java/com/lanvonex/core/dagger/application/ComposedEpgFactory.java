package com.lanvonex.core.dagger.application;

import app.cast.CastMediaInfoMapper;
import app.cast.CastMediaMapper;
import app.cast.LoadRequestFactory;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class ComposedEpgFactory implements d_2<LoadRequestFactory> {
  private final CastModule module;

  private final a_2<CastMediaInfoMapper> firstProvider;

  private final a_2<CastMediaMapper> secondProvider;

  private final a_2<cast.LoadRequestFactory> thirdProvider;

  public ComposedEpgFactory(CastModule module, a_2<CastMediaInfoMapper> firstProvider,
      a_2<CastMediaMapper> secondProvider,
      a_2<cast.LoadRequestFactory> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ComposedEpgFactory create(CastModule module,
      a_2<CastMediaInfoMapper> firstProvider, a_2<CastMediaMapper> secondProvider,
      a_2<cast.LoadRequestFactory> thirdProvider) {
    return new ComposedEpgFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  public static LoadRequestFactory provide(CastModule instance,
      CastMediaInfoMapper firstProvider, CastMediaMapper secondProvider,
      cast.LoadRequestFactory thirdProvider) {
    return f_2.e(instance.provideCastMediaLoadRequestFactory(firstProvider, secondProvider, thirdProvider));
  }

  @Override
  public LoadRequestFactory get() {
    return provide(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
