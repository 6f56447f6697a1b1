package com.lanvonex.core.dagger.application;

import app.data.NetworkState;
import sl.a_2;
import xj.d_2;
import xj.f_2;
import app.recording.settings.ChannelQualityProvider;

public final class ChannelServiceFactory implements d_2<ChannelQualityProvider> {
  private final AppModule module;

  private final a_2<NetworkState> provider;

  public ChannelServiceFactory(AppModule module, a_2<NetworkState> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ChannelServiceFactory create(AppModule module, a_2<NetworkState> provider) {
    return new ChannelServiceFactory(module, provider);
  }

  public static ChannelQualityProvider provide(AppModule instance, NetworkState provider) {
    return f_2.e(instance.provideRequestFactory(provider));
  }

  @Override
  public ChannelQualityProvider get() {
    return provide(module, provider.get());
  }
}
