/*
 * Builds the DefaultTenantConfig from VariantModule.provideVariant, which takes AppPreferences, a
 * ConfigStore and an AppConfig. AppPreferences is itself produced by PreferencesFactory, so
 * resolving a tenant config first runs that chain. get() resolves the three providers in
 * declaration order, then provide makes the module call and fails with NullPointerException on a
 * null result. Nothing is cached, so every get() repeats the module call.
 */
package com.lanvonex.core.dagger.application;

public final class DataServiceFactory implements dagger.internal.Factory<app.base.DefaultTenantConfig> {
  private final VariantModule module;

  private final javax.inject.Provider<app.base.AppPreferences> appPreferencesProvider;

  private final javax.inject.Provider<app.config2.ConfigStore> configStoreProvider;

  private final javax.inject.Provider<app.core.AppConfig> appConfigProvider;

  public DataServiceFactory(VariantModule module,
      javax.inject.Provider<app.base.AppPreferences> appPreferencesProvider,
      javax.inject.Provider<app.config2.ConfigStore> configStoreProvider, javax.inject.Provider<app.core.AppConfig> appConfigProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.configStoreProvider = configStoreProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static DataServiceFactory create(VariantModule module,
      javax.inject.Provider<app.base.AppPreferences> appPreferencesProvider,
      javax.inject.Provider<app.config2.ConfigStore> configStoreProvider, javax.inject.Provider<app.core.AppConfig> appConfigProvider) {
    return new DataServiceFactory(module, appPreferencesProvider, configStoreProvider, appConfigProvider);
  }

  public static app.base.DefaultTenantConfig provide(VariantModule instance,
      app.base.AppPreferences appPreferences, app.config2.ConfigStore configStore, app.core.AppConfig appConfig) {
    // The argument order here must follow provideVariant's parameter order: preferences, config
    // store, then app config.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideVariant(appPreferences, configStore, appConfig));
  }

  @Override
  public app.base.DefaultTenantConfig get() {
    return provide(module, appPreferencesProvider.get(), configStoreProvider.get(), appConfigProvider.get());
  }
}
