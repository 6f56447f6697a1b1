package com.lanvonex.core.dagger.application;

import app.progress2.ProgressZapiInterface;
import retrofit2.Retrofit;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class RetrofitDataFactory implements d_2<ProgressZapiInterface> {
  private final NetworkModule module;

  private final a_2<Retrofit> retrofitProvider;

  public RetrofitDataFactory(NetworkModule module, a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static RetrofitDataFactory create(NetworkModule module,
      a_2<Retrofit> retrofitProvider) {
    return new RetrofitDataFactory(module, retrofitProvider);
  }

  public static ProgressZapiInterface provide(NetworkModule instance, Retrofit retrofit) {
    return f_2.e(instance.provideProgressZapiInterface(retrofit));
  }

  @Override
  public ProgressZapiInterface get() {
    return provide(module, retrofitProvider.get());
  }
}
