/*
 * Supplies the Retrofit instance by combining an OkHttpClient, a StreamUrl and a Gson in
 * NetworkModule.provideRetrofit. The OkHttpClient is the type OkHttpClientFactory supplies. The
 * resulting Retrofit is what RetrofitApiFactory, RetrofitDataFactory, RetrofitServiceFactory and
 * ApiDataFactory take in.
 */
package com.lanvonex.core.dagger.application;

import app.stream.StreamUrl;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitClientFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Named interceptorProvider, but holds the StreamUrl that provide passes as the second module
   * argument.
   */
  private final Provider<StreamUrl> interceptorProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitClientFactory(NetworkModule module, Provider<OkHttpClient> clientProvider,
      Provider<StreamUrl> interceptorProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.interceptorProvider = interceptorProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RetrofitClientFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider, Provider<StreamUrl> interceptorProvider,
      Provider<Gson> gsonProvider) {
    return new RetrofitClientFactory(module, clientProvider, interceptorProvider, gsonProvider);
  }

  public static Retrofit provide(NetworkModule instance, OkHttpClient okHttpClient, StreamUrl streamUrl, Gson gson) {
    // A null Retrofit from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient, streamUrl, gson));
  }

  @Override
  public Retrofit get() {
    return provide(module, clientProvider.get(), interceptorProvider.get(), gsonProvider.get());
  }
}
