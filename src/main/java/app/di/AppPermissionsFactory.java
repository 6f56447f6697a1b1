/*
 * Supplies a PublisherAdView. Each get() takes the Context from its provider and passes it to
 * ActivityModule.provideAppPermissions, which constructs a new view every time. Dagger's
 * checkNotNullFromProvides throws if the result is null.
 */
package app.di;

import android.content.Context;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

public final class AppPermissionsFactory implements dagger.internal.Factory<PublisherAdView> {
  private final ActivityModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public AppPermissionsFactory(ActivityModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PublisherAdView get() {
    // The Context is resolved on every call, so each view is created against whatever Context the
    // graph supplies at that moment.
    return provideAppPermissions(module, contextProvider.get());
  }

  public static AppPermissionsFactory create(ActivityModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new AppPermissionsFactory(module, contextProvider);
  }

  public static PublisherAdView provideAppPermissions(ActivityModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAppPermissions(context));
  }
}
