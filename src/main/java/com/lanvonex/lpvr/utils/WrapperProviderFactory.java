/*
 * Supplies RecorderStatusMapper instances for Dagger, each built from a SessionStore pulled from
 * the injected provider at every get() call, with provide as the shared construction path.
 */
package com.lanvonex.lpvr.utils;

import javax.inject.Provider;

import dagger.internal.Factory;

import session.SessionStore;

public final class WrapperProviderFactory implements Factory<RecorderStatusMapper> {
  private final Provider<SessionStore> provider;

  public WrapperProviderFactory(Provider<SessionStore> provider) {
    this.provider = provider;
  }

  public static WrapperProviderFactory create(Provider<SessionStore> provider) {
    return new WrapperProviderFactory(provider);
  }

  public static RecorderStatusMapper provide(SessionStore sessionStore) {
    return new RecorderStatusMapper(sessionStore);
  }

  /**
   * Returns a new mapper on every call, even when the provider hands back the same SessionStore.
   */
  @Override
  public RecorderStatusMapper get() {
    return provide(provider.get());
  }
}
