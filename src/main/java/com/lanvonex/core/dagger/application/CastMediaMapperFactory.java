/*
 * Supplies a CastMediaMapper by calling CastModule.provideCastMediaMapper, which takes no
 * dependencies; get() delegates to the static provide.
 */
package com.lanvonex.core.dagger.application;

import app.cast.CastMediaMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CastMediaMapperFactory implements Factory<CastMediaMapper> {
  private final CastModule module;

  public CastMediaMapperFactory(CastModule module) {
    this.module = module;
  }

  public static CastMediaMapperFactory create(CastModule module) {
    return new CastMediaMapperFactory(module);
  }

  public static CastMediaMapper provide(CastModule instance) {
    // A null result from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCastMediaMapper());
  }

  @Override
  public CastMediaMapper get() {
    return provide(module);
  }
}
