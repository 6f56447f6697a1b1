package com.lanvonex.core.component.channel;

import app.recording.settings.ChannelQualityProvider;
import session2.SessionManager;

public final class ChannelRepository_Factory implements app.json.Factory<ChannelLogoUriFactory> {
  private final inject.Provider<SessionManager> serviceProvider;

  private final inject.Provider<ChannelQualityProvider> storeProvider;

  public ChannelRepository_Factory(
      inject.Provider<SessionManager> serviceProvider, inject.Provider<ChannelQualityProvider> storeProvider) {
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public ChannelLogoUriFactory get() {
    return newInstance(serviceProvider.get(), storeProvider.get());
  }

  public static ChannelRepository_Factory create(
      inject.Provider<SessionManager> serviceProvider, inject.Provider<ChannelQualityProvider> storeProvider) {
    return new ChannelRepository_Factory(serviceProvider, storeProvider);
  }

  public static ChannelLogoUriFactory newInstance(
      SessionManager service, ChannelQualityProvider store) {
    return new ChannelLogoUriFactory(service, store);
  }
}
