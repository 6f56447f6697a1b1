/*
 * Dagger factory that creates a LatencyMeasurerFactory around an OkHttpClient. get() resolves the
 * client provider on each call and constructs a new LatencyMeasurerFactory through newInstance.
 * create only wraps the provider, so no client is requested until get() runs.
 */
package com.lanvonex.core.player;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class PlayerHttpConfigFactory implements Factory<LatencyMeasurerFactory> {
  private final Provider<OkHttpClient> clientProvider;

  public PlayerHttpConfigFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public LatencyMeasurerFactory get() {
    return newInstance(clientProvider.get());
  }

  public static PlayerHttpConfigFactory create(Provider<OkHttpClient> clientProvider) {
    return new PlayerHttpConfigFactory(clientProvider);
  }

  public static LatencyMeasurerFactory newInstance(OkHttpClient client) {
    return new LatencyMeasurerFactory(client);
  }
}
