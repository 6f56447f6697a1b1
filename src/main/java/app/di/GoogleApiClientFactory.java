package app.di;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.d_2;
import com.lanvonex.android.coremodule.util.PlayServicesChecker;

import app.base.DefaultTenantConfig;

public final class GoogleApiClientFactory implements xj.d_2<d_2> {
  private final ActivityModule module;

  private final sl.a_2<GoogleSignInOptions> optionsProvider;

  private final sl.a_2<DefaultTenantConfig> accountProvider;

  private final sl.a_2<PlayServicesChecker> permissionsProvider;

  public GoogleApiClientFactory(ActivityModule module,
      sl.a_2<GoogleSignInOptions> optionsProvider,
      sl.a_2<DefaultTenantConfig> accountProvider,
      sl.a_2<PlayServicesChecker> permissionsProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
    this.accountProvider = accountProvider;
    this.permissionsProvider = permissionsProvider;
  }

  @Override
  public d_2 get() {
    return provideGoogleApiClient(module, optionsProvider.get(), accountProvider.get(), permissionsProvider.get());
  }

  public static GoogleApiClientFactory create(ActivityModule module,
      sl.a_2<GoogleSignInOptions> optionsProvider,
      sl.a_2<DefaultTenantConfig> accountProvider,
      sl.a_2<PlayServicesChecker> permissionsProvider) {
    return new GoogleApiClientFactory(module, optionsProvider, accountProvider, permissionsProvider);
  }

  public static d_2 provideGoogleApiClient(ActivityModule instance,
      GoogleSignInOptions options, DefaultTenantConfig account, PlayServicesChecker permissions) {
    return instance.provideGoogleApiClient(options, account, permissions);
  }
}
