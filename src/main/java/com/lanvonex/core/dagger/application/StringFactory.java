package com.lanvonex.core.dagger.application;

import xj.d_2;
import xj.f_2;

public final class StringFactory implements d_2<String> {
  private final AppModule module;

  public StringFactory(AppModule module) {
    this.module = module;
  }

  public static StringFactory create(AppModule module) {
    return new StringFactory(module);
  }

  public static String provide(AppModule instance) {
    return f_2.e(instance.provideDeviceSerial());
  }

  @Override
  public String get() {
    return provide(module);
  }
}
