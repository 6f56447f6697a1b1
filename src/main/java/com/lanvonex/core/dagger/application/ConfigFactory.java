/*
 * Supplies a Config by passing a Config.Builder from its provider to
 * AppModule.provideFeatureFlags. get() resolves a builder on each call, and the static provide
 * turns a null module result into a NullPointerException.
 */
package com.lanvonex.core.dagger.application;

import ff.Config;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<Config> {
  private final AppModule module;

  private final Provider<Config.Builder> builderProvider;

  public ConfigFactory(AppModule module, Provider<Config.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  public static ConfigFactory create(AppModule module, Provider<Config.Builder> builderProvider) {
    return new ConfigFactory(module, builderProvider);
  }

  public static Config provide(AppModule instance, Config.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureFlags(builder));
  }

  @Override
  public Config get() {
    // A new builder is requested for every call, and the module method runs again each time.
    return provide(module, builderProvider.get());
  }
}
