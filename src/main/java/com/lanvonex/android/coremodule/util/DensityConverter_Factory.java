/*
 * Builds a DensityConverter for dependency injection. Each get() pulls a Context from the provider
 * and returns a new converter.
 */
package com.lanvonex.android.coremodule.util;

import android.content.Context;

public final class DensityConverter_Factory implements dagger.internal.Factory<DensityConverter> {
  private final javax.inject.Provider<Context> contextProvider;

  public DensityConverter_Factory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DensityConverter_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new DensityConverter_Factory(contextProvider);
  }

  /**
   * Lets callers build the converter directly from a Context they already hold.
   */
  public static DensityConverter newInstance(Context dp) {
    return new DensityConverter(dp);
  }

  @Override
  public DensityConverter get() {
    return newInstance(contextProvider.get());
  }
}
