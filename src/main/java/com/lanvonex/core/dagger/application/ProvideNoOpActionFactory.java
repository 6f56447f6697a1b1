/*
 * Dagger factory returning the AccessProvider produced by ApplicationModule.provideNoOpAction,
 * with no dependencies.
 */
package com.lanvonex.core.dagger.application;

import app.access.AccessProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideNoOpActionFactory implements Factory<AccessProvider> {
  private final ApplicationModule module;

  public ProvideNoOpActionFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AccessProvider get() {
    // Creation always goes through the static proxy, which keeps the null check in one place.
    return proxyProvideNoOpAction(module);
  }

  public static ProvideNoOpActionFactory create(ApplicationModule module) {
    return new ProvideNoOpActionFactory(module);
  }

  public static AccessProvider proxyProvideNoOpAction(ApplicationModule instance) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNoOpAction());
  }
}
