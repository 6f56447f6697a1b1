/*
 * Dagger factory that builds a JavaNetCookieJar from the WebViewCookieHandler supplied by its
 * provider, via NetworkModule.provideCookieJar.
 */
package com.lanvonex.core.dagger.application;

import com.lanvonex.core.service.retrofit.WebViewCookieHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.JavaNetCookieJar;

public final class ProvideCookieJarFactory implements Factory<JavaNetCookieJar> {
  private final NetworkModule module;

  private final Provider<WebViewCookieHandler> cookieHandlerProvider;

  public ProvideCookieJarFactory(NetworkModule module,
      Provider<WebViewCookieHandler> cookieHandlerProvider) {
    this.module = module;
    this.cookieHandlerProvider = cookieHandlerProvider;
  }

  @Override
  public JavaNetCookieJar get() {
    // The handler is fetched on each get(), and the module constructs a new JavaNetCookieJar each
    // time, so any sharing depends on how the component scopes this binding.
    return proxyProvideCookieJar(module, cookieHandlerProvider.get());
  }

  public static ProvideCookieJarFactory create(NetworkModule module,
      Provider<WebViewCookieHandler> cookieHandlerProvider) {
    return new ProvideCookieJarFactory(module, cookieHandlerProvider);
  }

  public static JavaNetCookieJar proxyProvideCookieJar(NetworkModule instance,
      WebViewCookieHandler cookieHandler) {
    // Rejects a null jar with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCookieJar(cookieHandler));
  }
}
