/*
 * Hands out the AdIdProvider returned by AppModule.provideClock. Each get() calls that method
 * again, and a null return fails with NullPointerException.
 */
package com.lanvonex.core.dagger.application;

public final class SettingsFactory implements dagger.internal.Factory<app.data.AdIdProvider> {
  private final AppModule module;

  public SettingsFactory(AppModule module) {
    this.module = module;
  }

  public static SettingsFactory create(AppModule module) {
    return new SettingsFactory(module);
  }

  public static app.data.AdIdProvider provide(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideClock());
  }

  @Override
  public app.data.AdIdProvider get() {
    return provide(module);
  }
}
