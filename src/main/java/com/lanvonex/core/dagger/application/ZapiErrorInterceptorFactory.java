/*
 * Supplies a ZapiErrorInterceptor by passing a ZapiErrorMapper to
 * NetworkModule2.provideZapiResponseErrorInterceptor. The result is the interceptor type that
 * OkHttpClientFactory takes in.
 */
package com.lanvonex.core.dagger.application;

import app.network.ZapiErrorMapper;
import app.network.interceptors.ZapiErrorInterceptor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZapiErrorInterceptorFactory implements Factory<ZapiErrorInterceptor> {
  private final NetworkModule2 module;

  private final Provider<ZapiErrorMapper> converterProvider;

  public ZapiErrorInterceptorFactory(NetworkModule2 module, Provider<ZapiErrorMapper> converterProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
  }

  public static ZapiErrorInterceptorFactory create(NetworkModule2 module,
      Provider<ZapiErrorMapper> converterProvider) {
    return new ZapiErrorInterceptorFactory(module, converterProvider);
  }

  public static ZapiErrorInterceptor provide(NetworkModule2 instance, ZapiErrorMapper converter) {
    // Throws NullPointerException if the module returns null, so no null interceptor is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideZapiResponseErrorInterceptor(converter));
  }

  @Override
  public ZapiErrorInterceptor get() {
    // The mapper is looked up and the module called again on each call.
    return provide(module, converterProvider.get());
  }
}
