/*
 * Supplies the ZapiApi that NetworkModule.provideRetrofitService builds from a Retrofit instance.
 * get() pulls Retrofit once per call, and the static provideReplayService throws
 * NullPointerException if the module returns null. CacheStoreFactory follows the same path for
 * WatchReplayApi, through the same module and Retrofit type.
 */
package com.lanvonex.core.dagger.application;

import com.lanvonex.core.service.retrofit.ZapiApi;

import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReplayServiceFactory implements Factory<ZapiApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ReplayServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZapiApi get() {
    return provideReplayService(module, retrofitProvider.get());
  }

  public static ReplayServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ReplayServiceFactory(module, retrofitProvider);
  }

  public static ZapiApi provideReplayService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitService(retrofit));
  }

}
