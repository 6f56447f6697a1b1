/*
 * Supplies an AdTypeHelper by calling AppModule.provideTimeProvider on each get. A null result
 * from the module is rejected with a NullPointerException.
 */
package com.lanvonex.core.dagger.application;

public final class FeatureConfigFactory implements dagger.internal.Factory<app.data.AdTypeHelper> {
  private final AppModule module;

  public FeatureConfigFactory(AppModule module) {
    this.module = module;
  }

  public static FeatureConfigFactory create(AppModule module) {
    return new FeatureConfigFactory(module);
  }

  public static app.data.AdTypeHelper provide(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTimeProvider());
  }

  @Override
  public app.data.AdTypeHelper get() {
    return provide(module);
  }
}
