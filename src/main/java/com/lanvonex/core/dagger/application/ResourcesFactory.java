/*
 * Supplies android Resources by passing a Context to AppModule.provideResources; get() fetches the
 * Context and delegates to the static provide.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;
import android.content.res.Resources;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ResourcesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ResourcesFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ResourcesFactory(module, contextProvider);
  }

  public static Resources provide(AppModule instance, Context context) {
    // Null-checks the module result, so a null Resources surfaces as NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideResources(context));
  }

  @Override
  public Resources get() {
    // Queries the Context provider and the module on each call.
    return provide(module, contextProvider.get());
  }
}
