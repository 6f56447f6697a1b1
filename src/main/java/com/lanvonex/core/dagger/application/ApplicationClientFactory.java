package com.lanvonex.core.dagger.application;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.a0_2;
import session2.SessionConfig;
import session2.SessionManager;
import app.stream.StreamUrl;

public final class ApplicationClientFactory implements Factory<SessionManager> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SessionConfig> configProvider;

  private final Provider<StreamUrl> cacheProvider;

  private final Provider<a0_2> okHttpProvider;

  public ApplicationClientFactory(NetworkModule module, Provider<Context> contextProvider, Provider<SessionConfig> configProvider, Provider<StreamUrl> cacheProvider,
      Provider<a0_2> okHttpProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
    this.okHttpProvider = okHttpProvider;
  }

  public static ApplicationClientFactory create(NetworkModule module, Provider<Context> contextProvider, Provider<SessionConfig> configProvider, Provider<StreamUrl> cacheProvider,
      Provider<a0_2> okHttpProvider) {
    return new ApplicationClientFactory(module, contextProvider, configProvider, cacheProvider, okHttpProvider);
  }

  public static SessionManager provideZapiClient(NetworkModule module, Context context,
      SessionConfig config, StreamUrl cache, a0_2 okHttpClient) {
    return xj.f_2.e(module.provideSessionManager(context, config, cache, okHttpClient));
  }

  @Override
  public SessionManager get() {
    return provideZapiClient(module, contextProvider.get(), configProvider.get(), cacheProvider.get(), okHttpProvider.get());
  }
}
