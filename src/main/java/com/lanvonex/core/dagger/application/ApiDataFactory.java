package com.lanvonex.core.dagger.application;

import app.network.ZapiErrorMapper;
import com.lanvonex.core.service.retrofit.ZapiErrorHandler;
import app.vod.api.VodService;
import retrofit2.Retrofit;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class ApiDataFactory implements d_2<VodService> {
  private final NetworkModule module;

  private final a_2<Retrofit> retrofitProvider;

  private final a_2<ZapiErrorHandler> serviceProvider;

  private final a_2<ZapiErrorMapper> converterProvider;

  public ApiDataFactory(NetworkModule module, a_2<Retrofit> retrofitProvider,
      a_2<ZapiErrorHandler> serviceProvider, a_2<ZapiErrorMapper> converterProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.serviceProvider = serviceProvider;
    this.converterProvider = converterProvider;
  }

  public static ApiDataFactory create(NetworkModule module, a_2<Retrofit> retrofitProvider,
      a_2<ZapiErrorHandler> serviceProvider, a_2<ZapiErrorMapper> converterProvider) {
    return new ApiDataFactory(module, retrofitProvider, serviceProvider, converterProvider);
  }

  public static VodService provide(NetworkModule instance, Retrofit retrofit,
      ZapiErrorHandler service, ZapiErrorMapper converter) {
    return f_2.e(instance.provideVodService(retrofit, service, converter));
  }

  @Override
  public VodService get() {
    return provide(module, retrofitProvider.get(), serviceProvider.get(), converterProvider.get());
  }
}
