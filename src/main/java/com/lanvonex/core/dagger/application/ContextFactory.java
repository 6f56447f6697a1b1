package com.lanvonex.core.dagger.application;

import android.content.Context;
import xj.d_2;
import xj.f_2;

public final class ContextFactory implements d_2<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provide(AppModule instance) {
    return f_2.e(instance.provideContext());
  }

  @Override
  public Context get() {
    return provide(module);
  }
}
