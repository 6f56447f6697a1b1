/*
 * Supplies a VodService to the dependency graph by handing a Retrofit instance, a ZapiErrorHandler
 * and a ZapiErrorMapper to NetworkModule.provideVodService. The graph builds the factory through
 * create. Each later get() pulls one value from every provider and passes them to the static
 * provide. provide can also be called directly with ready-made arguments, which skips the
 * providers.
 */
package com.lanvonex.core.dagger.application;

import app.network.ZapiErrorMapper;
import com.lanvonex.core.service.retrofit.ZapiErrorHandler;
import app.vod.api.VodService;
import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiDataFactory implements Factory<VodService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ZapiErrorHandler> serviceProvider;

  private final Provider<ZapiErrorMapper> converterProvider;

  public ApiDataFactory(NetworkModule module, Provider<Retrofit> retrofitProvider,
      Provider<ZapiErrorHandler> serviceProvider, Provider<ZapiErrorMapper> converterProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.serviceProvider = serviceProvider;
    this.converterProvider = converterProvider;
  }

  public static ApiDataFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider,
      Provider<ZapiErrorHandler> serviceProvider, Provider<ZapiErrorMapper> converterProvider) {
    return new ApiDataFactory(module, retrofitProvider, serviceProvider, converterProvider);
  }

  public static VodService provide(NetworkModule instance, Retrofit retrofit,
      ZapiErrorHandler service, ZapiErrorMapper converter) {
    // Throws NullPointerException if the module method returns null, so callers of get() never
    // receive a null VodService.
    return Preconditions.checkNotNullFromProvides(instance.provideVodService(retrofit, service, converter));
  }

  @Override
  public VodService get() {
    // Nothing is cached here, so every call queries all three providers and runs the module method
    // again.
    return provide(module, retrofitProvider.get(), serviceProvider.get(), converterProvider.get());
  }
}
