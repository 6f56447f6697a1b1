package app.di;

import android.content.Context;

import ads.AdBannerView;

public final class AppPermissionsFactory implements dagger.internal.Factory<AdBannerView> {
  private final ActivityModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public AppPermissionsFactory(ActivityModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdBannerView get() {
    return provideAppPermissions(module, contextProvider.get());
  }

  public static AppPermissionsFactory create(ActivityModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new AppPermissionsFactory(module, contextProvider);
  }

  public static AdBannerView provideAppPermissions(ActivityModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAppPermissions(context));
  }
}
