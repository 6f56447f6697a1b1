/*
 * Dagger factory for BandwidthEstimateListener, whose only dependency is a SystemClock2. Each
 * get() reads the provider anew and constructs a new listener through newInstance, while create
 * just wraps the provider in a factory instance.
 */
package com.lanvonex.core.player;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.toast.SystemClock2;

public final class PlayerConfigFactory implements Factory<BandwidthEstimateListener> {
  private final Provider<SystemClock2> repositoryProvider;

  public PlayerConfigFactory(Provider<SystemClock2> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BandwidthEstimateListener get() {
    return newInstance(repositoryProvider.get());
  }

  public static PlayerConfigFactory create(Provider<SystemClock2> repositoryProvider) {
    return new PlayerConfigFactory(repositoryProvider);
  }

  public static BandwidthEstimateListener newInstance(SystemClock2 repository) {
    return new BandwidthEstimateListener(repository);
  }
}
