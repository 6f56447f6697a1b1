package app.di;

import app.base.DefaultTenantConfig;
import account.AccountRepository;

public final class AccountRepositoryFactory implements xj.d_2<AccountRepository> {
  public static AccountRepository provideAccountRepository(AppModule instance,
      DefaultTenantConfig defaultTenantConfig) {
    return xj.f_2.e(instance.provideAccountRepository(defaultTenantConfig));
  }
}
