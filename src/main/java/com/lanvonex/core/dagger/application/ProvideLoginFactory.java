/*
 * Dagger factory supplying the LoginCallback returned by ApplicationModule.provideLoginListener.
 */
package com.lanvonex.core.dagger.application;

import com.lanvonex.core.component.login.LoginCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideLoginFactory implements Factory<LoginCallback> {
  private final ApplicationModule module;

  public ProvideLoginFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public LoginCallback get() {
    // Each call asks the module again; any caching of the listener is left to the component's
    // scoping.
    return proxyProvideLogin(module);
  }

  public static ProvideLoginFactory create(ApplicationModule module) {
    return new ProvideLoginFactory(module);
  }

  public static LoginCallback proxyProvideLogin(ApplicationModule instance) {
    // Null is refused with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginListener());
  }
}
