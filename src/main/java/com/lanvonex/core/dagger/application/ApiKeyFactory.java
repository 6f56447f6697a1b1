package com.lanvonex.core.dagger.application;

import xj.d_2;
import xj.f_2;

public final class ApiKeyFactory implements d_2<String> {
  private final AppModule module;

  public ApiKeyFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideApiKey(module);
  }

  public static ApiKeyFactory create(AppModule module) {
    return new ApiKeyFactory(module);
  }

  public static String provideApiKey(AppModule instance) {
    return f_2.e(instance.provideAppName());
  }

}
