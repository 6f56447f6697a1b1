/*
 * Supplies a LocalRecordingApi by passing Retrofit to NetworkModule.provideLocalRecordingApi;
 * get() resolves Retrofit and delegates to the static provide.
 */
package com.lanvonex.core.dagger.application;

import app.recording.LocalRecordingApi;
import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitServiceFactory implements Factory<LocalRecordingApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RetrofitServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static RetrofitServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RetrofitServiceFactory(module, retrofitProvider);
  }

  public static LocalRecordingApi provide(NetworkModule instance, Retrofit retrofit) {
    // Throws NullPointerException when the module returns null instead of handing out a null API.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalRecordingApi(retrofit));
  }

  @Override
  public LocalRecordingApi get() {
    // Both the Retrofit lookup and the module call repeat on every call.
    return provide(module, retrofitProvider.get());
  }
}
