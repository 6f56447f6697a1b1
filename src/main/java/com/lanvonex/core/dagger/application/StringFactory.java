/*
 * Supplies a String taken from AppModule.provideDeviceSerial; get() delegates to the static
 * provide.
 */
package com.lanvonex.core.dagger.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringFactory implements Factory<String> {
  private final AppModule module;

  public StringFactory(AppModule module) {
    this.module = module;
  }

  public static StringFactory create(AppModule module) {
    return new StringFactory(module);
  }

  public static String provide(AppModule instance) {
    // A null value from the module fails with NullPointerException, so Strings injected from here
    // are never null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceSerial());
  }

  @Override
  public String get() {
    return provide(module);
  }
}
