/*
 * Supplies the android Context from AppModule.provideContext; get() delegates to the static
 * provide, which rejects a null result.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }

  @Override
  public Context get() {
    // Nothing is cached here; each call asks the module again.
    return provide(module);
  }
}
