package app.di;

import android.content.Context;

import ads.AdBannerView;

public final class AppPermissionsFactory implements xj.d_2<AdBannerView> {
  private final ActivityModule module;

  private final sl.a_2<Context> contextProvider;

  public AppPermissionsFactory(ActivityModule module, sl.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdBannerView get() {
    return provideAppPermissions(module, contextProvider.get());
  }

  public static AppPermissionsFactory create(ActivityModule module,
      sl.a_2<Context> contextProvider) {
    return new AppPermissionsFactory(module, contextProvider);
  }

  public static AdBannerView provideAppPermissions(ActivityModule instance, Context context) {
    return xj.f_2.e(instance.provideAppPermissions(context));
  }
}
