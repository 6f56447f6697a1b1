/*
 * Exposes the GoogleSignInApi from ActivityModule as a Dagger factory. Both get() and the static
 * provideActivityDelegate route to the module, which returns the shared Auth.GoogleSignInApi entry
 * point, and a null value is rejected with an exception.
 */
package app.di;

public final class ActivityDelegateFactory implements dagger.internal.Factory<com.google.android.gms.auth.api.signin.GoogleSignInApi> {
  private final ActivityModule module;

  public ActivityDelegateFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public com.google.android.gms.auth.api.signin.GoogleSignInApi get() {
    return provideActivityDelegate(module);
  }

  public static ActivityDelegateFactory create(ActivityModule module) {
    return new ActivityDelegateFactory(module);
  }

  public static com.google.android.gms.auth.api.signin.GoogleSignInApi provideActivityDelegate(ActivityModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideActivityDelegate());
  }
}
