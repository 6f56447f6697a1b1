/*
 * Supplies the PackageManager by asking the provided Context for it through
 * ActivityModule.providePackageManager. Each get() reads the Context again, and
 * checkNotNullFromProvides throws if the result is null.
 */
package app.di;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageManagerFactory implements dagger.internal.Factory<PackageManager> {
  private final ActivityModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public PackageManagerFactory(ActivityModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    // No caching happens here: each call goes back to the Context for the manager.
    return providePackageManager(module, contextProvider.get());
  }

  public static PackageManagerFactory create(ActivityModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new PackageManagerFactory(module, contextProvider);
  }

  public static PackageManager providePackageManager(ActivityModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePackageManager(context));
  }
}
