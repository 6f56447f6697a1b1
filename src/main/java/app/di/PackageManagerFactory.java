package app.di;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageManagerFactory implements xj.d_2<PackageManager> {
  private final ActivityModule module;

  private final sl.a_2<Context> contextProvider;

  public PackageManagerFactory(ActivityModule module, sl.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageManager get() {
    return providePackageManager(module, contextProvider.get());
  }

  public static PackageManagerFactory create(ActivityModule module,
      sl.a_2<Context> contextProvider) {
    return new PackageManagerFactory(module, contextProvider);
  }

  public static PackageManager providePackageManager(ActivityModule instance, Context context) {
    return xj.f_2.e(instance.providePackageManager(context));
  }
}
