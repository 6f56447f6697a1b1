/*
 * Dagger factory for SimpleExoPlayerFactory, which needs only an Android Context. get() asks the
 * context provider for a value on every call and returns a newly constructed
 * SimpleExoPlayerFactory. create wraps the provider, and newInstance builds directly from a
 * context.
 */
package com.lanvonex.core.player;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlayerSessionStoreFactory implements Factory<SimpleExoPlayerFactory> {
  private final Provider<Context> contextProvider;

  public PlayerSessionStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SimpleExoPlayerFactory get() {
    return newInstance(contextProvider.get());
  }

  public static PlayerSessionStoreFactory create(Provider<Context> contextProvider) {
    return new PlayerSessionStoreFactory(contextProvider);
  }

  public static SimpleExoPlayerFactory newInstance(Context context) {
    return new SimpleExoPlayerFactory(context);
  }
}
