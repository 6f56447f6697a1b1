package com.lanvonex.core.dagger.application;

public final class SettingsFactory implements xj.Factory<app.data.AdIdProvider> {
  private final AppModule module;

  public SettingsFactory(AppModule module) {
    this.module = module;
  }

  public static SettingsFactory create(AppModule module) {
    return new SettingsFactory(module);
  }

  public static app.data.AdIdProvider provide(AppModule instance) {
    return xj.Preconditions.e(instance.provideClock());
  }

  @Override
  public app.data.AdIdProvider get() {
    return provide(module);
  }
}
