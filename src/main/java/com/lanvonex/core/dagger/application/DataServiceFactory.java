package com.lanvonex.core.dagger.application;

public final class DataServiceFactory implements xj.Factory<app.base.DefaultTenantConfig> {
  private final VariantModule module;

  private final sl.Provider<app.base.AppPreferences> appPreferencesProvider;

  private final sl.Provider<app.config2.ConfigStore> configStoreProvider;

  private final sl.Provider<app.core.AppConfig> appConfigProvider;

  public DataServiceFactory(VariantModule module,
      sl.Provider<app.base.AppPreferences> appPreferencesProvider,
      sl.Provider<app.config2.ConfigStore> configStoreProvider, sl.Provider<app.core.AppConfig> appConfigProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.configStoreProvider = configStoreProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static DataServiceFactory create(VariantModule module,
      sl.Provider<app.base.AppPreferences> appPreferencesProvider,
      sl.Provider<app.config2.ConfigStore> configStoreProvider, sl.Provider<app.core.AppConfig> appConfigProvider) {
    return new DataServiceFactory(module, appPreferencesProvider, configStoreProvider, appConfigProvider);
  }

  public static app.base.DefaultTenantConfig provide(VariantModule instance,
      app.base.AppPreferences appPreferences, app.config2.ConfigStore configStore, app.core.AppConfig appConfig) {
    return xj.Preconditions.e(instance.provideVariant(appPreferences, configStore, appConfig));
  }

  @Override
  public app.base.DefaultTenantConfig get() {
    return provide(module, appPreferencesProvider.get(), configStoreProvider.get(), appConfigProvider.get());
  }
}
