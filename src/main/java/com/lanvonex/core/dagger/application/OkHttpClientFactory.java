/*
 * Builds the OkHttpClient by handing eight dependencies to NetworkModule2.provideOkHttpClient: the
 * Application, a PersistentCookieJar, a SocketFactory, a ZapiErrorInterceptor, a
 * RequestOutcomeInterceptor, a UserAgentProvider, a BuildConfigProvider and an AppConfig. The
 * cookie jar and the two interceptors are the types that CookieJarFactory,
 * ZapiErrorInterceptorFactory and ModuleProviderTwoFactory supply. get() resolves all eight
 * providers on each call, in parameter order, and passes them to the static provide, which
 * null-checks the client.
 */
package com.lanvonex.core.dagger.application;

import android.app.Application;
import app.network.interceptors.RequestOutcomeInterceptor;
import app.network.interceptors.ZapiErrorInterceptor;
import app.useragent.UserAgentProvider;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import app.core.AppConfig;
import javax.net.SocketFactory;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import logging.BuildConfigProvider;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule2 module;

  private final Provider<Application> applicationProvider;

  private final Provider<PersistentCookieJar> cookieJarProvider;

  private final Provider<SocketFactory> socketFactoryProvider;

  private final Provider<ZapiErrorInterceptor> interceptorProvider;

  /**
   * Holds the RequestOutcomeInterceptor dependency; provide passes it as the fifth module
   * argument, after the ZapiErrorInterceptor.
   */
  private final Provider<RequestOutcomeInterceptor> loggerProvider;

  private final Provider<UserAgentProvider> authProvider;

  private final Provider<BuildConfigProvider> cacheProvider;

  private final Provider<AppConfig> hostProvider;

  /**
   * Because Provider is invariant in its type argument and the eight types here all differ,
   * passing these providers in the wrong order does not compile.
   */
  public OkHttpClientFactory(NetworkModule2 module, Provider<Application> applicationProvider,
      Provider<PersistentCookieJar> cookieJarProvider,
      Provider<SocketFactory> socketFactoryProvider,
      Provider<ZapiErrorInterceptor> interceptorProvider,
      Provider<RequestOutcomeInterceptor> loggerProvider, Provider<UserAgentProvider> authProvider,
      Provider<BuildConfigProvider> cacheProvider, Provider<AppConfig> hostProvider) {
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
      Provider<Application> applicationProvider, Provider<PersistentCookieJar> cookieJarProvider,
      Provider<SocketFactory> socketFactoryProvider,
      Provider<ZapiErrorInterceptor> interceptorProvider,
      Provider<RequestOutcomeInterceptor> loggerProvider, Provider<UserAgentProvider> authProvider,
      Provider<BuildConfigProvider> cacheProvider, Provider<AppConfig> hostProvider) {
    return new OkHttpClientFactory(module, applicationProvider, cookieJarProvider, socketFactoryProvider, interceptorProvider, loggerProvider, authProvider, cacheProvider, hostProvider);
  }

  public static OkHttpClient provide(NetworkModule2 instance, Application application, PersistentCookieJar cookieJar, SocketFactory socketFactory, ZapiErrorInterceptor interceptor, RequestOutcomeInterceptor logger, UserAgentProvider auth, BuildConfigProvider cache, AppConfig host) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(application, cookieJar, socketFactory, interceptor, logger, auth, cache, host));
  }

  @Override
  public OkHttpClient get() {
    // Every provider is queried before the module runs, so building the client also resolves the
    // cookie jar and both interceptors each time this is called.
    return provide(module, applicationProvider.get(), cookieJarProvider.get(), socketFactoryProvider.get(), interceptorProvider.get(), loggerProvider.get(), authProvider.get(), cacheProvider.get(), hostProvider.get());
  }
}
