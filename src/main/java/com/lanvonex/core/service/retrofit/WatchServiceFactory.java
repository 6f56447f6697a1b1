/*
 * Dagger factory that builds a ZapiErrorHandler from an AppPreferences, a SessionCookieManager and
 * a SessionRetrofitService. The constructor only keeps the three providers. Each get() call
 * resolves them and passes them, in that order, to newInstance, which calls the ZapiErrorHandler
 * constructor.
 */
package com.lanvonex.core.service.retrofit;

import dagger.internal.Factory;

import app.base.AppPreferences;

import javax.inject.Provider;

import app.data.SessionCookieManager;

public final class WatchServiceFactory implements Factory<ZapiErrorHandler> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SessionCookieManager> sessionProvider;

  private final Provider<SessionRetrofitService> zapiServiceProvider;

  public WatchServiceFactory(Provider<AppPreferences> appPreferencesProvider,
      Provider<SessionCookieManager> sessionProvider,
      Provider<SessionRetrofitService> zapiServiceProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.sessionProvider = sessionProvider;
    this.zapiServiceProvider = zapiServiceProvider;
  }

  @Override
  public ZapiErrorHandler get() {
    // A new handler is built on every call; whether its dependencies are shared depends on what
    // each provider returns.
    return newInstance(appPreferencesProvider.get(), sessionProvider.get(), zapiServiceProvider.get());
  }

  public static WatchServiceFactory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<SessionCookieManager> sessionProvider,
      Provider<SessionRetrofitService> zapiServiceProvider) {
    return new WatchServiceFactory(appPreferencesProvider, sessionProvider, zapiServiceProvider);
  }

  public static ZapiErrorHandler newInstance(AppPreferences appPreferences,
      SessionCookieManager session, SessionRetrofitService zapiService) {
    return new ZapiErrorHandler(appPreferences, session, zapiService);
  }
}
