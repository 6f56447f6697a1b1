package com.lanvonex.core.dagger.application;

import android.content.Context;
import app.data.NetworkState;
import sl.a_2;
import xj.d_2;
import xj.f_2;

public final class ContextServiceFactory implements d_2<NetworkState> {
  private final AppModule module;

  private final a_2<Context> contextProvider;

  public ContextServiceFactory(AppModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(AppModule module,
      a_2<Context> contextProvider) {
    return new ContextServiceFactory(module, contextProvider);
  }

  public static NetworkState provide(AppModule instance, Context context) {
    return f_2.e(instance.provideConnectionMonitor(context));
  }

  @Override
  public NetworkState get() {
    return provide(module, contextProvider.get());
  }
}
