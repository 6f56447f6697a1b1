package com.lanvonex.core.dagger.application;

import app.stream.StreamUrl;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class RetrofitClientFactory implements d_2<Retrofit> {
  private final NetworkModule module;

  private final a_2<OkHttpClient> clientProvider;

  private final a_2<StreamUrl> interceptorProvider;

  private final a_2<Gson> gsonProvider;

  public RetrofitClientFactory(NetworkModule module, a_2<OkHttpClient> clientProvider,
      a_2<StreamUrl> interceptorProvider, a_2<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.interceptorProvider = interceptorProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RetrofitClientFactory create(NetworkModule module,
      a_2<OkHttpClient> clientProvider, a_2<StreamUrl> interceptorProvider,
      a_2<Gson> gsonProvider) {
    return new RetrofitClientFactory(module, clientProvider, interceptorProvider, gsonProvider);
  }

  public static Retrofit provide(NetworkModule instance, OkHttpClient okHttpClient, StreamUrl streamUrl, Gson gson) {
    return f_2.e(instance.provideRetrofit(okHttpClient, streamUrl, gson));
  }

  @Override
  public Retrofit get() {
    return provide(module, clientProvider.get(), interceptorProvider.get(), gsonProvider.get());
  }
}
