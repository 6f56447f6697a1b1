/*
 * Supplies a NetworkState by passing the Context from its provider to
 * AppModule.provideConnectionMonitor; get() fetches the Context and forwards it to the static
 * provide.
 */
package com.lanvonex.core.dagger.application;

import android.content.Context;
import app.data.NetworkState;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextServiceFactory implements Factory<NetworkState> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextServiceFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ContextServiceFactory(module, contextProvider);
  }

  public static NetworkState provide(AppModule instance, Context context) {
    // Throws NullPointerException when the module returns null, so the graph never receives a null
    // NetworkState.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionMonitor(context));
  }

  @Override
  public NetworkState get() {
    // Runs the module method on every call.
    return provide(module, contextProvider.get());
  }
}
