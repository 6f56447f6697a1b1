/*
 * Dagger factory that wraps the provided android.webkit.CookieManager in a WebViewCookieHandler.
 * get() resolves the provider and builds a new handler on every call, and newInstance does the
 * same from an object already in hand.
 */
package com.lanvonex.core.service.retrofit;

import android.webkit.CookieManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewCookieHandlerFactory implements Factory<WebViewCookieHandler> {
  private final Provider<CookieManager> cookieManagerProvider;

  public WebViewCookieHandlerFactory(Provider<CookieManager> cookieManagerProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public WebViewCookieHandler get() {
    return newInstance(cookieManagerProvider.get());
  }

  public static WebViewCookieHandlerFactory create(Provider<CookieManager> cookieManagerProvider) {
    return new WebViewCookieHandlerFactory(cookieManagerProvider);
  }

  public static WebViewCookieHandler newInstance(CookieManager webViewCookieManager) {
    return new WebViewCookieHandler(webViewCookieManager);
  }
}
