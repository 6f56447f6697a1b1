/*
 * Supplies a CrashReporter by calling AppModule.provideSystemInfo with no arguments on each get. A
 * null result throws a NullPointerException through checkNotNullFromProvides.
 */
package com.lanvonex.core.dagger.application;

public final class DeviceInfoFactory implements dagger.internal.Factory<com.lanvonex.android.coremodule.util.CrashReporter> {
  private final AppModule module;

  public DeviceInfoFactory(AppModule module) {
    this.module = module;
  }

  public static DeviceInfoFactory create(AppModule module) {
    return new DeviceInfoFactory(module);
  }

  public static com.lanvonex.android.coremodule.util.CrashReporter provide(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSystemInfo());
  }

  @Override
  public com.lanvonex.android.coremodule.util.CrashReporter get() {
    return provide(module);
  }
}
