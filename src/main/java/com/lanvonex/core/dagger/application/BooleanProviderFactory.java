/*
 * Supplies a Boolean by asking FenriVexModule.isFenriVexEnabled, fed from providers of
 * BuildConfigProvider, AppConfig and DefaultTenantConfig. The constructor and create only store
 * the providers. get() resolves all three and calls the static provideBoolean, so the flag is
 * recomputed on every get(). Unlike the other factories here, provideBoolean applies no null
 * check, because the module returns a primitive boolean that is boxed on the way out.
 */
package com.lanvonex.core.dagger.application;

import app.base.DefaultTenantConfig;
import app.core.AppConfig;
import dagger.internal.Factory;
import javax.inject.Provider;
import logging.BuildConfigProvider;

public final class BooleanProviderFactory implements Factory<Boolean> {
  private final FenriVexModule provider;

  private final Provider<BuildConfigProvider> configProvider;

  private final Provider<AppConfig> storage;

  private final Provider<DefaultTenantConfig> sessionProvider;

  public BooleanProviderFactory(FenriVexModule provider,
      Provider<BuildConfigProvider> configProvider, Provider<AppConfig> storage,
      Provider<DefaultTenantConfig> sessionProvider) {
    this.provider = provider;
    this.configProvider = configProvider;
    this.storage = storage;
    this.sessionProvider = sessionProvider;
  }

  public static BooleanProviderFactory create(FenriVexModule provider,
      Provider<BuildConfigProvider> configProvider, Provider<AppConfig> storage,
      Provider<DefaultTenantConfig> sessionProvider) {
    return new BooleanProviderFactory(provider, configProvider, storage, sessionProvider);
  }

  public static boolean provideBoolean(FenriVexModule provider,
      BuildConfigProvider configProvider, AppConfig storage,
      DefaultTenantConfig sessionProvider) {
    return provider.isFenriVexEnabled(configProvider, storage, sessionProvider);
  }

  @Override
  public Boolean get() {
    return provideBoolean(provider, configProvider.get(), storage.get(), sessionProvider.get());
  }
}
