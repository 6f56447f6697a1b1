package com.lanvonex.core.dagger.application;

import app.network.ZapiErrorMapper;
import app.network.interceptors.ZapiErrorInterceptor;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class ZapiErrorInterceptorFactory implements d_2<ZapiErrorInterceptor> {
  private final NetworkModule2 module;

  private final a_2<ZapiErrorMapper> converterProvider;

  public ZapiErrorInterceptorFactory(NetworkModule2 module, a_2<ZapiErrorMapper> converterProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
  }

  public static ZapiErrorInterceptorFactory create(NetworkModule2 module,
      a_2<ZapiErrorMapper> converterProvider) {
    return new ZapiErrorInterceptorFactory(module, converterProvider);
  }

  public static ZapiErrorInterceptor provide(NetworkModule2 instance, ZapiErrorMapper converter) {
    return f_2.e(instance.provideZapiResponseErrorInterceptor(converter));
  }

  @Override
  public ZapiErrorInterceptor get() {
    return provide(module, converterProvider.get());
  }
}
