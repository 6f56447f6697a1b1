/*
 * Dagger factory that returns the NavigationEnabled value from
 * ApplicationModule.provideFeatureFlags.
 */
package com.lanvonex.core.dagger.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.NavigationEnabled;

public final class ProvideFeatureFlagsFactory implements Factory<NavigationEnabled> {
  private final ApplicationModule module;

  /**
   * Unlike the other factories in this package it has no static create method, so it is built with
   * this constructor.
   */
  public ProvideFeatureFlagsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NavigationEnabled get() {
    return proxyProvideFeatureFlags(module);
  }

  public static NavigationEnabled proxyProvideFeatureFlags(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureFlags());
  }
}
