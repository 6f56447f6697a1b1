/*
 * Supplies a RequestOutcomeInterceptor from NetworkModule2.provideInternetConnectionInterceptor, a
 * module method with no parameters; get() delegates to the static provide.
 */
package com.lanvonex.core.dagger.application;

import app.network.interceptors.RequestOutcomeInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleProviderTwoFactory implements Factory<RequestOutcomeInterceptor> {
  private final NetworkModule2 module;

  public ModuleProviderTwoFactory(NetworkModule2 module) {
    this.module = module;
  }

  public static ModuleProviderTwoFactory create(NetworkModule2 module) {
    return new ModuleProviderTwoFactory(module);
  }

  public static RequestOutcomeInterceptor provide(NetworkModule2 instance) {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideInternetConnectionInterceptor());
  }

  @Override
  public RequestOutcomeInterceptor get() {
    // Each call invokes the module method again.
    return provide(module);
  }
}
