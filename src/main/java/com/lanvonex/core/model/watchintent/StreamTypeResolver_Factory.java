/*
 * Dagger factory that builds a StreamTypeResolver from a FlagSource. get() resolves the provider
 * again on every call and so returns a new resolver each time, while newInstance() skips the
 * provider for callers that already hold a FlagSource.
 */
package com.lanvonex.core.model.watchintent;

import app.cast.FlagSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StreamTypeResolver_Factory implements Factory<StreamTypeResolver> {
  private final Provider<FlagSource> castWrapperProvider;

  public StreamTypeResolver_Factory(Provider<FlagSource> castWrapperProvider) {
    this.castWrapperProvider = castWrapperProvider;
  }

  public static StreamTypeResolver_Factory create(Provider<FlagSource> castWrapperProvider) {
    return new StreamTypeResolver_Factory(castWrapperProvider);
  }

  public static StreamTypeResolver newInstance(FlagSource castWrapper) {
    return new StreamTypeResolver(castWrapper);
  }

  @Override
  public StreamTypeResolver get() {
    return newInstance(castWrapperProvider.get());
  }
}
