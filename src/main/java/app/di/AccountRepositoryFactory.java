/*
 * Supplies a VariantProvider for the graph. Each get() reads a DefaultTenantConfig from its
 * provider and hands it to AppModule.provideAccountRepository, which builds a VariantInitializer.
 * Dagger's checkNotNullFromProvides rejects a null result with an exception.
 */
package app.di;

import app.base.DefaultTenantConfig;
import variant.VariantProvider;

public final class AccountRepositoryFactory implements dagger.internal.Factory<VariantProvider> {
  private final AppModule module;

  private final javax.inject.Provider<DefaultTenantConfig> defaultTenantConfigProvider;

  public AccountRepositoryFactory(AppModule module, javax.inject.Provider<DefaultTenantConfig> defaultTenantConfigProvider) {
    this.module = module;
    this.defaultTenantConfigProvider = defaultTenantConfigProvider;
  }

  @Override
  public VariantProvider get() {
    // The tenant config is fetched again on every call, and the module constructs a new
    // VariantInitializer each time, so get() never returns a shared repository from this factory.
    return provideAccountRepository(module, defaultTenantConfigProvider.get());
  }

  public static AccountRepositoryFactory create(AppModule module, javax.inject.Provider<DefaultTenantConfig> defaultTenantConfigProvider) {
    return new AccountRepositoryFactory(module, defaultTenantConfigProvider);
  }

  public static VariantProvider provideAccountRepository(AppModule instance,
      DefaultTenantConfig defaultTenantConfig) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAccountRepository(defaultTenantConfig));
  }
}
