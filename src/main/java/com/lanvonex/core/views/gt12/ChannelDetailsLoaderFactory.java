package com.lanvonex.core.views.gt12;

import com.lanvonex.core.service.retrofit.ZapiApi;

import session2.SessionManager;

import sl.a_2;

import xj.d_2;

public final class ChannelDetailsLoaderFactory implements d_2<ChannelDetailsLoader> {

  private final a_2<SessionManager> sessionManager;
  private final a_2<ZapiApi> zapiApi;

  public ChannelDetailsLoaderFactory(a_2<SessionManager> sessionManager, a_2<ZapiApi> zapiApi) {
    this.sessionManager = sessionManager;
    this.zapiApi = zapiApi;
  }

  @Override
  public ChannelDetailsLoader get() {
    return newInstance(sessionManager.get(), zapiApi.get());
  }

  public static ChannelDetailsLoaderFactory create(a_2<SessionManager> sessionManager, a_2<ZapiApi> zapiApi) {
    return new ChannelDetailsLoaderFactory(sessionManager, zapiApi);
  }

  public static ChannelDetailsLoader newInstance(SessionManager sessionManager, ZapiApi zapiApi) {
    return new ChannelDetailsLoader(sessionManager, zapiApi);
  }
}
