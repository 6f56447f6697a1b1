/*
 * Supplies the GoogleApiClient that ActivityModule.provideGoogleApiClient builds from the sign-in
 * options, the tenant config and a Play Services checker, all read from providers on each get().
 * Unlike the other factories here, provideGoogleApiClient skips checkNotNullFromProvides. The null
 * the module returns when Google SSO is off or Play Services are missing therefore reaches the
 * caller instead of throwing.
 */
package app.di;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lanvonex.android.coremodule.util.PlayServicesChecker;

import app.base.DefaultTenantConfig;

public final class GoogleApiClientFactory implements dagger.internal.Factory<GoogleApiClient> {
  private final ActivityModule module;

  private final javax.inject.Provider<GoogleSignInOptions> optionsProvider;

  private final javax.inject.Provider<DefaultTenantConfig> accountProvider;

  private final javax.inject.Provider<PlayServicesChecker> permissionsProvider;

  public GoogleApiClientFactory(ActivityModule module,
      javax.inject.Provider<GoogleSignInOptions> optionsProvider,
      javax.inject.Provider<DefaultTenantConfig> accountProvider,
      javax.inject.Provider<PlayServicesChecker> permissionsProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
    this.accountProvider = accountProvider;
    this.permissionsProvider = permissionsProvider;
  }

  @Override
  public GoogleApiClient get() {
    // Each call builds a new client, and the module enables auto-management on the same activity
    // every time. Play Services permits only one auto-managed client per activity with the default
    // client id, so a single get() per activity is expected.
    return provideGoogleApiClient(module, optionsProvider.get(), accountProvider.get(), permissionsProvider.get());
  }

  public static GoogleApiClientFactory create(ActivityModule module,
      javax.inject.Provider<GoogleSignInOptions> optionsProvider,
      javax.inject.Provider<DefaultTenantConfig> accountProvider,
      javax.inject.Provider<PlayServicesChecker> permissionsProvider) {
    return new GoogleApiClientFactory(module, optionsProvider, accountProvider, permissionsProvider);
  }

  public static GoogleApiClient provideGoogleApiClient(ActivityModule instance,
      GoogleSignInOptions options, DefaultTenantConfig account, PlayServicesChecker permissions) {
    return instance.provideGoogleApiClient(options, account, permissions);
  }
}
