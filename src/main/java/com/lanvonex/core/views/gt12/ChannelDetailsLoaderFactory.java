/*
 * Builds a ChannelDetailsLoader for Dagger from a SessionManager and a ZapiApi that come through
 * providers; create() returns a new factory holding those providers.
 */
package com.lanvonex.core.views.gt12;

import com.lanvonex.core.views.detail.ChannelDetailsLoader;

import com.lanvonex.core.service.retrofit.ZapiApi;

import session2.SessionManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChannelDetailsLoaderFactory implements Factory<ChannelDetailsLoader> {

  private final Provider<SessionManager> sessionManager;
  private final Provider<ZapiApi> zapiApi;

  public ChannelDetailsLoaderFactory(Provider<SessionManager> sessionManager, Provider<ZapiApi> zapiApi) {
    this.sessionManager = sessionManager;
    this.zapiApi = zapiApi;
  }

  @Override
  public ChannelDetailsLoader get() {
    // Both providers are queried on every call, not at construction, so each loader gets whatever
    // instances the providers return at that moment.
    return newInstance(sessionManager.get(), zapiApi.get());
  }

  public static ChannelDetailsLoaderFactory create(Provider<SessionManager> sessionManager, Provider<ZapiApi> zapiApi) {
    return new ChannelDetailsLoaderFactory(sessionManager, zapiApi);
  }

  /**
   * Argument order matches the loader's constructor.
   */
  public static ChannelDetailsLoader newInstance(SessionManager sessionManager, ZapiApi zapiApi) {
    return new ChannelDetailsLoader(sessionManager, zapiApi);
  }
}
