package com.lanvonex.core.dagger.application;

import app.recording.LocalRecordingApi;
import retrofit2.Retrofit;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class RetrofitServiceFactory implements d_2<LocalRecordingApi> {
  private final NetworkModule module;

  private final a_2<Retrofit> retrofitProvider;

  public RetrofitServiceFactory(NetworkModule module, a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static RetrofitServiceFactory create(NetworkModule module,
      a_2<Retrofit> retrofitProvider) {
    return new RetrofitServiceFactory(module, retrofitProvider);
  }

  public static LocalRecordingApi provide(NetworkModule instance, Retrofit retrofit) {
    return f_2.e(instance.provideLocalRecordingApi(retrofit));
  }

  @Override
  public LocalRecordingApi get() {
    return provide(module, retrofitProvider.get());
  }
}
