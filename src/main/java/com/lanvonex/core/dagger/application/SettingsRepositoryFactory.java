/*
 * Produces a ConfigStore by calling AppModule.provideDeviceInfo with a Context and a ConfigLoader.
 * get() takes one value from each provider, Context first, and delegates to the static method.
 * That method rejects a null module result with NullPointerException.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;
import app.config2.ConfigLoader;
import app.config2.ConfigStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Factory<ConfigStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ConfigLoader> storeProvider;

  public SettingsRepositoryFactory(AppModule module, Provider<Context> contextProvider, Provider<ConfigLoader> storeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
  }

  public static SettingsRepositoryFactory create(AppModule module, Provider<Context> contextProvider, Provider<ConfigLoader> storeProvider) {
    return new SettingsRepositoryFactory(module, contextProvider, storeProvider);
  }

  public static ConfigStore provideSettingsRepository(AppModule module, Context context, ConfigLoader store) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDeviceInfo(context, store));
  }

  @Override
  public ConfigStore get() {
    // Nothing is cached here: two get() calls invoke the module twice and may yield two stores,
    // unless the module itself returns a shared one.
    return provideSettingsRepository(module, contextProvider.get(), storeProvider.get());
  }
}
