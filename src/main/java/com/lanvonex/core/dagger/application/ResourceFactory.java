/*
 * Returns the app.data.TimeRange made by AppModule.provideOnboardingConfig, which
 * MainScreenFactory injects. A null module result throws NullPointerException.
 */
package com.lanvonex.core.dagger.application;

public final class ResourceFactory implements dagger.internal.Factory<app.data.TimeRange> {
  private final AppModule module;

  public ResourceFactory(AppModule module) {
    this.module = module;
  }

  public static ResourceFactory create(AppModule module) {
    return new ResourceFactory(module);
  }

  public static app.data.TimeRange provide(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOnboardingConfig());
  }

  @Override
  public app.data.TimeRange get() {
    return provide(module);
  }
}
