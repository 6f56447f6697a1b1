/*
 * Builds a ChannelLogoUriFactory for dependency injection from a SessionManager and a
 * ChannelQualityProvider, each taken from its own provider. The factory keeps only the two
 * providers. Each get() fetches both dependencies again and passes them to newInstance, which
 * constructs the result in a fixed order: session manager first, quality provider second.
 */
package com.lanvonex.core.component.channel;

import app.recording.settings.ChannelQualityProvider;
import session2.SessionManager;

public final class ChannelRepository_Factory implements dagger.internal.Factory<ChannelLogoUriFactory> {
  private final javax.inject.Provider<SessionManager> serviceProvider;

  private final javax.inject.Provider<ChannelQualityProvider> storeProvider;

  public ChannelRepository_Factory(
      javax.inject.Provider<SessionManager> serviceProvider, javax.inject.Provider<ChannelQualityProvider> storeProvider) {
    this.serviceProvider = serviceProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public ChannelLogoUriFactory get() {
    return newInstance(serviceProvider.get(), storeProvider.get());
  }

  public static ChannelRepository_Factory create(
      javax.inject.Provider<SessionManager> serviceProvider, javax.inject.Provider<ChannelQualityProvider> storeProvider) {
    return new ChannelRepository_Factory(serviceProvider, storeProvider);
  }

  public static ChannelLogoUriFactory newInstance(
      SessionManager service, ChannelQualityProvider store) {
    return new ChannelLogoUriFactory(service, store);
  }
}
