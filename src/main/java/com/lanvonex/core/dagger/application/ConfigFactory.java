package com.lanvonex.core.dagger.application;

import ff.Config;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class ConfigFactory implements d_2<Config> {
  private final AppModule module;

  private final a_2<Config.Builder> builderProvider;

  public ConfigFactory(AppModule module, a_2<Config.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  public static ConfigFactory create(AppModule module, a_2<Config.Builder> builderProvider) {
    return new ConfigFactory(module, builderProvider);
  }

  public static Config provide(AppModule instance, Config.Builder builder) {
    return f_2.e(instance.provideFeatureFlags(builder));
  }

  @Override
  public Config get() {
    return provide(module, builderProvider.get());
  }
}
