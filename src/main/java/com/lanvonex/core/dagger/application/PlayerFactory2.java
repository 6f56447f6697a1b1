package com.lanvonex.core.dagger.application;

public final class PlayerFactory2 implements xj.Factory<com.lanvonex.core.player.ImaAdsLoaderFactory> {
  private final PlayerModule module;

  private final sl.Provider<app.data.LocaleProvider> localeProvider;

  public PlayerFactory2(PlayerModule module, sl.Provider<app.data.LocaleProvider> localeProvider) {
    this.module = module;
    this.localeProvider = localeProvider;
  }

  public static PlayerFactory2 create(PlayerModule module,
      sl.Provider<app.data.LocaleProvider> localeProvider) {
    return new PlayerFactory2(module, localeProvider);
  }

  public static com.lanvonex.core.player.ImaAdsLoaderFactory provide(PlayerModule instance,
      app.data.LocaleProvider localeProvider) {
    return xj.Preconditions.e(instance.createPlayer(localeProvider));
  }

  @Override
  public com.lanvonex.core.player.ImaAdsLoaderFactory get() {
    return provide(module, localeProvider.get());
  }
}
