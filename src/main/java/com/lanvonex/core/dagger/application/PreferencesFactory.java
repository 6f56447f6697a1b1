/*
 * Builds AppPreferences through AppModule.provideAppPreferences from SharedPreferences, a
 * DeviceIdProvider and an AppConfig. DataServiceFactory consumes the result to build the tenant
 * config. get() resolves the three providers in order, and provide makes the module call and the
 * null check.
 */
package com.lanvonex.core.dagger.application;

import android.content.SharedPreferences;

public final class PreferencesFactory implements dagger.internal.Factory<app.base.AppPreferences> {
  private final AppModule module;

  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  /**
   * A Provider of DeviceIdProvider. The field and provide's parameter share the name
   * deviceIdProvider, but only the parameter is the resolved DeviceIdProvider.
   */
  private final javax.inject.Provider<deviceid.DeviceIdProvider> deviceIdProvider;

  private final javax.inject.Provider<app.core.AppConfig> appConfigProvider;

  public PreferencesFactory(AppModule module, javax.inject.Provider<SharedPreferences> preferencesProvider,
      javax.inject.Provider<deviceid.DeviceIdProvider> deviceIdProvider, javax.inject.Provider<app.core.AppConfig> appConfigProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static PreferencesFactory create(AppModule module,
      javax.inject.Provider<SharedPreferences> preferencesProvider,
      javax.inject.Provider<deviceid.DeviceIdProvider> deviceIdProvider, javax.inject.Provider<app.core.AppConfig> appConfigProvider) {
    return new PreferencesFactory(module, preferencesProvider, deviceIdProvider, appConfigProvider);
  }

  public static app.base.AppPreferences provide(AppModule instance, SharedPreferences preferences,
      deviceid.DeviceIdProvider deviceIdProvider, app.core.AppConfig appConfig) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAppPreferences(preferences, deviceIdProvider, appConfig));
  }

  @Override
  public app.base.AppPreferences get() {
    // Each call resolves all three dependencies and calls the module again. No preferences object
    // is cached by this factory.
    return provide(module, preferencesProvider.get(), deviceIdProvider.get(), appConfigProvider.get());
  }
}
