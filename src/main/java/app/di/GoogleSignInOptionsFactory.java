/*
 * Supplies the GoogleSignInOptions from ActivityModule: the default sign-in configuration plus the
 * email scope, rebuilt on each get(), with null rejected by checkNotNullFromProvides.
 * GoogleApiClientFactory consumes these options through its provider.
 */
package app.di;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class GoogleSignInOptionsFactory implements dagger.internal.Factory<GoogleSignInOptions> {
  private final ActivityModule module;

  public GoogleSignInOptionsFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public GoogleSignInOptions get() {
    return provideGoogleSignInOptions(module);
  }

  public static GoogleSignInOptionsFactory create(ActivityModule module) {
    return new GoogleSignInOptionsFactory(module);
  }

  public static GoogleSignInOptions provideGoogleSignInOptions(ActivityModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGoogleSignInOptions());
  }
}
