package com.lanvonex.core.dagger.application;

import com.lanvonex.core.service.retrofit.ZapiApi;

import retrofit2.r_2;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class ReplayServiceFactory implements d_2<ZapiApi> {
  private final NetworkModule module;

  private final a_2<r_2> retrofitProvider;

  public ReplayServiceFactory(NetworkModule module, a_2<r_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZapiApi get() {
    return provideReplayService(module, retrofitProvider.get());
  }

  public static ReplayServiceFactory create(NetworkModule module,
      a_2<r_2> retrofitProvider) {
    return new ReplayServiceFactory(module, retrofitProvider);
  }

  public static ZapiApi provideReplayService(NetworkModule instance, r_2 retrofit) {
    return f_2.e(instance.provideRetrofitService(retrofit));
  }

}
