package app.di;

import app.base.DefaultTenantConfig;
import account.AccountRepository;

public final class AccountRepositoryFactory implements dagger.internal.Factory<AccountRepository> {
  public static AccountRepository provideAccountRepository(AppModule instance,
      DefaultTenantConfig defaultTenantConfig) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAccountRepository(defaultTenantConfig));
  }
}
