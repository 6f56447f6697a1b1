/*
 * Dagger factory exposing the WebView CookieManager obtained through
 * NetworkModule.provideCookieManager.
 */
package com.lanvonex.core.dagger.application;

import android.webkit.CookieManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideCookieManagerFactory implements Factory<CookieManager> {
  private final NetworkModule module;

  public ProvideCookieManagerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public CookieManager get() {
    // No dependencies are needed, since the module reads the platform's shared cookie manager.
    return proxyProvideCookieManager(module);
  }

  public static ProvideCookieManagerFactory create(NetworkModule module) {
    return new ProvideCookieManagerFactory(module);
  }

  public static CookieManager proxyProvideCookieManager(NetworkModule instance) {
    // A null return raises a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCookieManager());
  }
}
