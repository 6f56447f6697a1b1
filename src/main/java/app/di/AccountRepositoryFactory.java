package app.di;

import app.base.DefaultTenantConfig;
import variant.VariantProvider;

public final class AccountRepositoryFactory implements dagger.internal.Factory<VariantProvider> {
  public static VariantProvider provideAccountRepository(AppModule instance,
      DefaultTenantConfig defaultTenantConfig) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAccountRepository(defaultTenantConfig));
  }
}
