/*
 * Supplies a ConfigLoader by giving the Context from its provider to
 * AppModule.provideConfigLoader, with get() delegating to the static provide.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;
import app.config2.ConfigLoader;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigLoaderFactory implements Factory<ConfigLoader> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ConfigLoaderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ConfigLoaderFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ConfigLoaderFactory(module, contextProvider);
  }

  public static ConfigLoader provide(AppModule instance, Context context) {
    // Fails with NullPointerException if the module returns null, so a ConfigLoader from this
    // factory is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigLoader(context));
  }

  @Override
  public ConfigLoader get() {
    // The Context is looked up again on each call.
    return provide(module, contextProvider.get());
  }
}
