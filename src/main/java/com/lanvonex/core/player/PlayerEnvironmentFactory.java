/*
 * Dagger factory that builds a DataSourceFactoryProvider from an Android Context. Each get() reads
 * the context provider and constructs a new instance via newInstance. The type it produces is a
 * dependency of both PlayerEngineFactory and PlayerStateFactory in this package.
 */
package com.lanvonex.core.player;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlayerEnvironmentFactory implements Factory<DataSourceFactoryProvider> {
  private final Provider<Context> contextProvider;

  public PlayerEnvironmentFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataSourceFactoryProvider get() {
    return newInstance(contextProvider.get());
  }

  public static PlayerEnvironmentFactory create(Provider<Context> contextProvider) {
    return new PlayerEnvironmentFactory(contextProvider);
  }

  public static DataSourceFactoryProvider newInstance(Context context) {
    return new DataSourceFactoryProvider(context);
  }
}
