package com.lanvonex.core.dagger.application;

import android.content.Context;
import app.config2.ConfigLoader;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class ConfigLoaderFactory implements d_2<ConfigLoader> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public ConfigLoaderFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ConfigLoaderFactory create(AppModule module, a_2<Context> contextProvider) {
    return new ConfigLoaderFactory(module, contextProvider);
  }

  public static ConfigLoader provide(AppModule instance, Context context) {
    return f_2.e(instance.provideConfigLoader(context));
  }

  @Override
  public ConfigLoader get() {
    return provide(module, contextProvider.get());
  }
}
