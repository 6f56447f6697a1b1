/*
 * Supplies an ImaAdsLoaderFactory by calling PlayerModule.createPlayer with the LocaleProvider
 * resolved from its provider. get() resolves the locale source on every call and delegates to the
 * static provide method. That method throws NullPointerException if createPlayer returns null.
 */
package com.lanvonex.core.dagger.application;

public final class PlayerFactory2 implements dagger.internal.Factory<com.lanvonex.core.player.ImaAdsLoaderFactory> {
  private final PlayerModule module;

  private final javax.inject.Provider<app.data.LocaleProvider> localeProvider;

  public PlayerFactory2(PlayerModule module, javax.inject.Provider<app.data.LocaleProvider> localeProvider) {
    this.module = module;
    this.localeProvider = localeProvider;
  }

  public static PlayerFactory2 create(PlayerModule module,
      javax.inject.Provider<app.data.LocaleProvider> localeProvider) {
    return new PlayerFactory2(module, localeProvider);
  }

  public static com.lanvonex.core.player.ImaAdsLoaderFactory provide(PlayerModule instance,
      app.data.LocaleProvider localeProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPlayer(localeProvider));
  }

  @Override
  public com.lanvonex.core.player.ImaAdsLoaderFactory get() {
    return provide(module, localeProvider.get());
  }
}
