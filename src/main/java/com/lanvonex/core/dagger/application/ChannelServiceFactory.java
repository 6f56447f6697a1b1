/*
 * Supplies a ChannelQualityProvider by passing a NetworkState to AppModule.provideRequestFactory.
 * get() resolves the NetworkState from its provider on every call and hands it to the static
 * provide.
 */
package com.lanvonex.core.dagger.application;

import app.data.NetworkState;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.recording.settings.ChannelQualityProvider;

public final class ChannelServiceFactory implements Factory<ChannelQualityProvider> {
  private final AppModule module;

  private final Provider<NetworkState> provider;

  public ChannelServiceFactory(AppModule module, Provider<NetworkState> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ChannelServiceFactory create(AppModule module, Provider<NetworkState> provider) {
    return new ChannelServiceFactory(module, provider);
  }

  public static ChannelQualityProvider provide(AppModule instance, NetworkState provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideRequestFactory(provider));
  }

  @Override
  public ChannelQualityProvider get() {
    // No instance is kept here, so each call runs the module method again with a freshly fetched
    // NetworkState.
    return provide(module, provider.get());
  }
}
