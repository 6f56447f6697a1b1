package com.lanvonex.core.dagger.application;

import android.content.SharedPreferences;

public final class PreferencesFactory implements xj.Factory<app.base.AppPreferences> {
  private final AppModule module;

  private final sl.Provider<SharedPreferences> preferencesProvider;

  private final sl.Provider<deviceid.DeviceIdProvider> deviceIdProvider;

  private final sl.Provider<app.core.AppConfig> appConfigProvider;

  public PreferencesFactory(AppModule module, sl.Provider<SharedPreferences> preferencesProvider,
      sl.Provider<deviceid.DeviceIdProvider> deviceIdProvider, sl.Provider<app.core.AppConfig> appConfigProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static PreferencesFactory create(AppModule module,
      sl.Provider<SharedPreferences> preferencesProvider,
      sl.Provider<deviceid.DeviceIdProvider> deviceIdProvider, sl.Provider<app.core.AppConfig> appConfigProvider) {
    return new PreferencesFactory(module, preferencesProvider, deviceIdProvider, appConfigProvider);
  }

  public static app.base.AppPreferences provide(AppModule instance, SharedPreferences preferences,
      deviceid.DeviceIdProvider deviceIdProvider, app.core.AppConfig appConfig) {
    return xj.Preconditions.e(instance.provideAppPreferences(preferences, deviceIdProvider, appConfig));
  }

  @Override
  public app.base.AppPreferences get() {
    return provide(module, preferencesProvider.get(), deviceIdProvider.get(), appConfigProvider.get());
  }
}
