/*
 * Dagger factory supplying an AppRestarter created by ApplicationModule.provideRestarter from a
 * Context.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import restart.AppRestarter;

public final class ProvideRestarterFactory implements Factory<AppRestarter> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ProvideRestarterFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppRestarter get() {
    // The Context is fetched from its provider on each get(), so the restarter receives whichever
    // Context that binding yields.
    return proxyProvideRestarter(module, contextProvider.get());
  }

  public static ProvideRestarterFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ProvideRestarterFactory(module, contextProvider);
  }

  public static AppRestarter proxyProvideRestarter(ApplicationModule instance, Context context) {
    // Throws a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideRestarter(context));
  }
}
