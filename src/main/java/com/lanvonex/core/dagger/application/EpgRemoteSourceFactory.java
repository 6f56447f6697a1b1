package com.lanvonex.core.dagger.application;

import app.network.ZapiErrorMapper;
import com.lanvonex.core.epg.PowerGuideService;
import com.lanvonex.core.service.retrofit.ZapiErrorHandler;

import retrofit2.r_2;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class EpgRemoteSourceFactory implements d_2<PowerGuideService> {
  private final NetworkModule module;

  private final a_2<r_2> retrofitProvider;

  private final a_2<ZapiErrorHandler> responseMapperProvider;

  private final a_2<ZapiErrorMapper> jsonParserProvider;

  public EpgRemoteSourceFactory(NetworkModule module, a_2<r_2> retrofitProvider,
      a_2<ZapiErrorHandler> responseMapperProvider,
      a_2<ZapiErrorMapper> jsonParserProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.responseMapperProvider = responseMapperProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public PowerGuideService get() {
    return provideEpgRemoteSource(module, retrofitProvider.get(), responseMapperProvider.get(), jsonParserProvider.get());
  }

  public static EpgRemoteSourceFactory create(NetworkModule module,
      a_2<r_2> retrofitProvider, a_2<ZapiErrorHandler> responseMapperProvider,
      a_2<ZapiErrorMapper> jsonParserProvider) {
    return new EpgRemoteSourceFactory(module, retrofitProvider, responseMapperProvider, jsonParserProvider);
  }

  public static PowerGuideService provideEpgRemoteSource(NetworkModule instance, r_2 retrofit,
      ZapiErrorHandler responseMapper, ZapiErrorMapper jsonParser) {
    return f_2.e(instance.provideEpgService(retrofit, responseMapper, jsonParser));
  }

}
