/*
 * Dagger factory returning the BuildConfigProvider from AppModule.provideSettingsProvider, a
 * binding with no inputs.
 */
package com.lanvonex.core.dagger.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import logging.BuildConfigProvider;

public final class ProvideSettingsProviderFactory implements Factory<BuildConfigProvider> {
  private final AppModule module;

  public ProvideSettingsProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BuildConfigProvider get() {
    // Delegates to the static proxy, so the same null check guards every caller.
    return proxyProvideSettingsProvider(module);
  }

  public static ProvideSettingsProviderFactory create(AppModule module) {
    return new ProvideSettingsProviderFactory(module);
  }

  public static BuildConfigProvider proxyProvideSettingsProvider(AppModule instance) {
    // A null BuildConfigProvider is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsProvider());
  }
}
