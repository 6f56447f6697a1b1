/*
 * Supplies a StreamUrl by passing a ZapiUrlProvider, taken from its provider, to
 * NetworkModule.provideStreamUrl. get() resolves the provider on each call and delegates to the
 * static method, which callers that already hold a ZapiUrlProvider can also call directly.
 */
package com.lanvonex.core.dagger.application;

import dagger.internal.Factory;
import app.data.ZapiUrlProvider;
import javax.inject.Provider;
import app.stream.StreamUrl;

public final class AppPreferencesFactory implements Factory<StreamUrl> {
  private final NetworkModule module;

  private final Provider<ZapiUrlProvider> sessionProvider;

  public AppPreferencesFactory(NetworkModule module, Provider<ZapiUrlProvider> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static AppPreferencesFactory create(NetworkModule module, Provider<ZapiUrlProvider> sessionProvider) {
    return new AppPreferencesFactory(module, sessionProvider);
  }

  public static StreamUrl provideAppPreferences(NetworkModule module, ZapiUrlProvider zapi) {
    // A null result from the module raises NullPointerException here instead of being handed out.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideStreamUrl(zapi));
  }

  @Override
  public StreamUrl get() {
    return provideAppPreferences(module, sessionProvider.get());
  }
}
