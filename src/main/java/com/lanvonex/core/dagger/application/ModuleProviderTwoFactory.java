package com.lanvonex.core.dagger.application;

import app.network.interceptors.RequestOutcomeInterceptor;
import xj.d_2;
import xj.f_2;

public final class ModuleProviderTwoFactory implements d_2<RequestOutcomeInterceptor> {
  private final NetworkModule2 module;

  public ModuleProviderTwoFactory(NetworkModule2 module) {
    this.module = module;
  }

  public static ModuleProviderTwoFactory create(NetworkModule2 module) {
    return new ModuleProviderTwoFactory(module);
  }

  public static RequestOutcomeInterceptor provide(NetworkModule2 instance) {
    return f_2.e(instance.provideInternetConnectionInterceptor());
  }

  @Override
  public RequestOutcomeInterceptor get() {
    return provide(module);
  }
}
