/*
 * Supplies the PowerGuideService that NetworkModule.provideEpgService builds from a Retrofit
 * instance, a ZapiErrorHandler and a ZapiErrorMapper. get() resolves the three providers in that
 * order and passes them unchanged to the static provideEpgRemoteSource, which throws
 * NullPointerException if the module returns null. The ZapiErrorMapper type is the one
 * JsonParserFactory builds from Gson. CacheStoreFactory and ReplayServiceFactory consume the same
 * Retrofit type.
 */
package com.lanvonex.core.dagger.application;

import app.network.ZapiErrorMapper;
import com.lanvonex.core.epg.PowerGuideService;
import com.lanvonex.core.service.retrofit.ZapiErrorHandler;

import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EpgRemoteSourceFactory implements Factory<PowerGuideService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Supplies the second module argument; the ZapiErrorMapper comes from jsonParserProvider.
   */
  private final Provider<ZapiErrorHandler> responseMapperProvider;

  private final Provider<ZapiErrorMapper> jsonParserProvider;

  public EpgRemoteSourceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider,
      Provider<ZapiErrorHandler> responseMapperProvider,
      Provider<ZapiErrorMapper> jsonParserProvider) {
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
      Provider<Retrofit> retrofitProvider, Provider<ZapiErrorHandler> responseMapperProvider,
      Provider<ZapiErrorMapper> jsonParserProvider) {
    return new EpgRemoteSourceFactory(module, retrofitProvider, responseMapperProvider, jsonParserProvider);
  }

  public static PowerGuideService provideEpgRemoteSource(NetworkModule instance, Retrofit retrofit,
      ZapiErrorHandler responseMapper, ZapiErrorMapper jsonParser) {
    // Only the module's result is null-checked; the three inputs are passed through as received.
    return Preconditions.checkNotNullFromProvides(instance.provideEpgService(retrofit, responseMapper, jsonParser));
  }

}
