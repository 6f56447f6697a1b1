package com.lanvonex.core.dagger.application;

import app.cast.CastMediaMapper;
import xj.d_2;
import xj.f_2;

public final class CastMediaMapperFactory implements d_2<CastMediaMapper> {
  private final CastModule module;

  public CastMediaMapperFactory(CastModule module) {
    this.module = module;
  }

  public static CastMediaMapperFactory create(CastModule module) {
    return new CastMediaMapperFactory(module);
  }

  public static CastMediaMapper provide(CastModule instance) {
    return f_2.e(instance.provideCastMediaMapper());
  }

  @Override
  public CastMediaMapper get() {
    return provide(module);
  }
}
