/*
 * Supplies an SdkVersion by calling AppModule.provideAppUtils on every get. If the module returns
 * null, checkNotNullFromProvides throws a NullPointerException instead of passing on an empty
 * binding.
 */
package com.lanvonex.core.dagger.application;

public final class UtilFactory implements dagger.internal.Factory<com.lanvonex.android.coremodule.util.SdkVersion> {
  private final AppModule module;

  public UtilFactory(AppModule module) {
    this.module = module;
  }

  public static UtilFactory create(AppModule module) {
    return new UtilFactory(module);
  }

  public static com.lanvonex.android.coremodule.util.SdkVersion provide(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAppUtils());
  }

  @Override
  public com.lanvonex.android.coremodule.util.SdkVersion get() {
    return provide(module);
  }
}
