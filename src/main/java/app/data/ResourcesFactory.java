/*
 * Builds BannerAdController instances for dependency injection. The constructor and create only
 * store five providers. Each get() draws one value from four of them, passes the PublisherAdView
 * provider itself, and newInstance calls the BannerAdController constructor, so every get()
 * creates a new controller.
 */
package app.data;

import android.content.res.Resources;

import com.lanvonex.android.coremodule.util.DensityConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesFactory implements Factory<BannerAdController> {
  /**
   * This is the only provider handed on unresolved, so get() obtains no PublisherAdView; the
   * controller receives the provider instead.
   */
  private final Provider<com.google.android.gms.ads.doubleclick.PublisherAdView> apiProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DensityConverter> utilProvider;

  private final Provider<app.tracking.TrackingDispatcher> settingsProvider;

  private final Provider<AdRequestBuilderProvider> sourceProvider;

  public ResourcesFactory(
      Provider<com.google.android.gms.ads.doubleclick.PublisherAdView> apiProvider,
      Provider<Resources> resourcesProvider,
      Provider<DensityConverter> utilProvider,
      Provider<app.tracking.TrackingDispatcher> settingsProvider,
      Provider<AdRequestBuilderProvider> sourceProvider) {
    this.apiProvider = apiProvider;
    this.resourcesProvider = resourcesProvider;
    this.utilProvider = utilProvider;
    this.settingsProvider = settingsProvider;
    this.sourceProvider = sourceProvider;
  }

  public static ResourcesFactory create(
      Provider<com.google.android.gms.ads.doubleclick.PublisherAdView> apiProvider,
      Provider<Resources> resourcesProvider,
      Provider<DensityConverter> utilProvider,
      Provider<app.tracking.TrackingDispatcher> settingsProvider,
      Provider<AdRequestBuilderProvider> sourceProvider) {
    return new ResourcesFactory(
        apiProvider, resourcesProvider, utilProvider, settingsProvider, sourceProvider);
  }

  public static BannerAdController newInstance(
      Provider<com.google.android.gms.ads.doubleclick.PublisherAdView> api,
      Resources resources,
      DensityConverter util,
      app.tracking.TrackingDispatcher settings,
      AdRequestBuilderProvider source) {
    return new BannerAdController(
        api, resources, util, settings, source);
  }

  @Override
  public BannerAdController get() {
    // The argument order must follow newInstance's parameters, because the pairing is positional
    // and the field names do not describe what each provider supplies.
    return newInstance(
        apiProvider,
        resourcesProvider.get(),
        utilProvider.get(),
        settingsProvider.get(),
        sourceProvider.get());
  }
}
