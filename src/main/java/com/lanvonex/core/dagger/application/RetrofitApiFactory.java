package com.lanvonex.core.dagger.application;

import retrofit2.Retrofit;
import sl.a_2;
import account.AccountPinApi;
import xj.d_2;
import xj.f_2;

public final class RetrofitApiFactory implements d_2<AccountPinApi> {
  private final NetworkModule module;

  private final a_2<Retrofit> retrofitProvider;

  public RetrofitApiFactory(NetworkModule module, a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static RetrofitApiFactory create(NetworkModule module,
      a_2<Retrofit> retrofitProvider) {
    return new RetrofitApiFactory(module, retrofitProvider);
  }

  public static AccountPinApi provide(NetworkModule instance, Retrofit retrofit) {
    return f_2.e(instance.provideAccountPinApi(retrofit));
  }

  @Override
  public AccountPinApi get() {
    return provide(module, retrofitProvider.get());
  }
}
