package com.lanvonex.core.dagger.application;

import android.app.Application;
import app.network.interceptors.RequestOutcomeInterceptor;
import app.network.interceptors.ZapiErrorInterceptor;
import app.useragent.UserAgentProvider;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import app.core.AppConfig;
import javax.net.SocketFactory;
import okhttp3.OkHttpClient;
import sl.a_2;
import xj.d_2;
import xj.f_2;
import logging.BuildConfigProvider;

public final class OkHttpClientFactory implements d_2<OkHttpClient> {
  private final NetworkModule2 module;

  private final a_2<Application> applicationProvider;

  private final a_2<PersistentCookieJar> cookieJarProvider;

  private final a_2<SocketFactory> socketFactoryProvider;

  private final a_2<ZapiErrorInterceptor> interceptorProvider;

  private final a_2<RequestOutcomeInterceptor> loggerProvider;

  private final a_2<UserAgentProvider> authProvider;

  private final a_2<BuildConfigProvider> cacheProvider;

  private final a_2<AppConfig> hostProvider;

  public OkHttpClientFactory(NetworkModule2 module, a_2<Application> applicationProvider,
      a_2<PersistentCookieJar> cookieJarProvider,
      a_2<SocketFactory> socketFactoryProvider,
      a_2<ZapiErrorInterceptor> interceptorProvider,
      a_2<RequestOutcomeInterceptor> loggerProvider, a_2<UserAgentProvider> authProvider,
      a_2<BuildConfigProvider> cacheProvider, a_2<AppConfig> hostProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.socketFactoryProvider = socketFactoryProvider;
    this.interceptorProvider = interceptorProvider;
    this.loggerProvider = loggerProvider;
    this.authProvider = authProvider;
    this.cacheProvider = cacheProvider;
    this.hostProvider = hostProvider;
  }

  public static OkHttpClientFactory create(NetworkModule2 module,
      a_2<Application> applicationProvider, a_2<PersistentCookieJar> cookieJarProvider,
      a_2<SocketFactory> socketFactoryProvider,
      a_2<ZapiErrorInterceptor> interceptorProvider,
      a_2<RequestOutcomeInterceptor> loggerProvider, a_2<UserAgentProvider> authProvider,
      a_2<BuildConfigProvider> cacheProvider, a_2<AppConfig> hostProvider) {
    return new OkHttpClientFactory(module, applicationProvider, cookieJarProvider, socketFactoryProvider, interceptorProvider, loggerProvider, authProvider, cacheProvider, hostProvider);
  }

  public static OkHttpClient provide(NetworkModule2 instance, Application application, PersistentCookieJar cookieJar, SocketFactory socketFactory, ZapiErrorInterceptor interceptor, RequestOutcomeInterceptor logger, UserAgentProvider auth, BuildConfigProvider cache, AppConfig host) {
    return f_2.e(instance.provideOkHttpClient(application, cookieJar, socketFactory, interceptor, logger, auth, cache, host));
  }

  @Override
  public OkHttpClient get() {
    return provide(module, applicationProvider.get(), cookieJarProvider.get(), socketFactoryProvider.get(), interceptorProvider.get(), loggerProvider.get(), authProvider.get(), cacheProvider.get(), hostProvider.get());
  }
}
